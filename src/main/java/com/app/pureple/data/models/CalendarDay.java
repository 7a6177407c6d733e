package com.app.pureple.data.models;

import java.util.Date;
import java.util.List;

/**
 * One cell of the month grid. The thumbnail lists stay null until the day is found to have
 * something scheduled; a set list may be empty when the scheduled entries have no image.
 */
public class CalendarDay {

    private final Date date;
    private final boolean currentMonth;
    private final boolean today;
    private List<String> scheduledItemThumbnails;
    private List<String> scheduledOutfitThumbnails;

    public CalendarDay(Date date, boolean currentMonth, boolean today) {
        this.date = date;
        this.currentMonth = currentMonth;
        this.today = today;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isToday() {
        return today;
    }

    public void setScheduledItemThumbnails(List<String> scheduledItemThumbnails) {
        this.scheduledItemThumbnails = scheduledItemThumbnails;
    }

    public void setScheduledOutfitThumbnails(List<String> scheduledOutfitThumbnails) {
        this.scheduledOutfitThumbnails = scheduledOutfitThumbnails;
    }

    public boolean hasScheduledItems() {
        return scheduledItemThumbnails != null || scheduledOutfitThumbnails != null;
    }
}
