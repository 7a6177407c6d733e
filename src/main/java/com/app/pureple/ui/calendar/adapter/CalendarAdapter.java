/*
 * Feeds the month grid. It holds the CalendarDay list shown in the cells and the highlighted date,
 * and it binds each cell with whether its day matches that date. updateCalendarDays swaps the
 * whole list and redraws every cell, while setSelectedDate and updateScheduledItemsForDate redraw
 * only the cells they touch. All date matching goes through CalendarHelper.isSameDay, so the time
 * within a day does not matter.
 */
package com.app.pureple.ui.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.pureple.R;
import com.app.pureple.data.models.CalendarDay;
import com.app.pureple.utils.helper.CalendarHelper;

import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarViewHolder> {
    
    private Context context;
    private List<CalendarDay> calendarDays;
    private CalendarViewHolder.OnDateClickListener listener;
    /**
     * Compared by day only; null means no cell is highlighted.
     */
    private Date selectedDate;
    
    public CalendarAdapter(Context context, List<CalendarDay> calendarDays, 
                          CalendarViewHolder.OnDateClickListener listener) {
        this.context = context;
        // The list is held, not copied, so setter calls on its CalendarDay items show up at the
        // next bind of those cells.
        this.calendarDays = calendarDays;
        this.listener = listener;
    }
    
    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_calendar_day, parent, false);
        return new CalendarViewHolder(view, listener);
    }
    
    @Override
    public void onBindViewHolder(CalendarViewHolder holder, int position) {
        CalendarDay calendarDay = calendarDays.get(position);
        boolean isSelected = selectedDate != null && 
                CalendarHelper.isSameDay(calendarDay.getDate(), selectedDate);
        holder.bind(calendarDay, isSelected);
    }
    
    @Override
    public int getItemCount() {
        // A null list reads as an empty grid.
        return calendarDays != null ? calendarDays.size() : 0;
    }
    
    public void updateCalendarDays(List<CalendarDay> newCalendarDays) {
        this.calendarDays = newCalendarDays;
        // A full redraw, because the new list can differ entirely in length and content.
        notifyDataSetChanged();
    }
    
    /**
     * Walks every cell and redraws only those matching the old or new date. Moving from the 3rd to
     * the 10th redraws two cells, and re-selecting the same day redraws one.
     */
    public void setSelectedDate(Date date) {
        Date oldSelectedDate = this.selectedDate;
        this.selectedDate = date;
        
        if (calendarDays != null) {
            for (int i = 0; i < calendarDays.size(); i++) {
                CalendarDay day = calendarDays.get(i);
                boolean wasSelected = oldSelectedDate != null && 
                        CalendarHelper.isSameDay(day.getDate(), oldSelectedDate);
                boolean isSelected = selectedDate != null && 
                        CalendarHelper.isSameDay(day.getDate(), selectedDate);
                
                if (wasSelected || isSelected) {
                    notifyItemChanged(i);
                }
            }
        }
    }
    
    public Date getSelectedDate() {
        return selectedDate;
    }
    
    /**
     * Changes and redraws only the first cell on that date; a date not in the grid changes
     * nothing.
     */
    public void updateScheduledItemsForDate(Date date, List<String> thumbnails, List<String> outfitThumbnails) {
        if (calendarDays != null) {
            for (int i = 0; i < calendarDays.size(); i++) {
                CalendarDay day = calendarDays.get(i);
                if (CalendarHelper.isSameDay(day.getDate(), date)) {
                    day.setScheduledItemThumbnails(thumbnails);
                    day.setScheduledOutfitThumbnails(outfitThumbnails);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
    
    /**
     * Nulls both thumbnail lists on every cell and then redraws all of them; with no list it does
     * nothing.
     */
    public void clearScheduledItems() {
        if (calendarDays != null) {
            for (CalendarDay day : calendarDays) {
                day.setScheduledItemThumbnails(null);
                day.setScheduledOutfitThumbnails(null);
            }
            notifyDataSetChanged();
        }
    }
}
