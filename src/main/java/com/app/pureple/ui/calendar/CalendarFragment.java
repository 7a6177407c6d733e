/*
 * Shows a month grid of days and, below it, what is scheduled on one chosen day, reading both from
 * the calendar repository. onViewCreated first builds the two lists. It then sets the month to the
 * start of the current month and the chosen day to the start of today, and loads both.
 * currentMonth and selectedDate are the shared state that every later reload reads. Month arrows
 * move currentMonth and rebuild the grid, a tapped day moves selectedDate and refreshes only the
 * day section, and adding an item or resuming the screen reloads both through refreshCalendar.
 */
package com.app.pureple.ui.calendar;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.pureple.R;
import com.app.pureple.base.BaseFragment;
import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.CalendarDay;
import com.app.pureple.data.models.EntityModel;
import com.app.pureple.data.models.OutfitModel;
import com.app.pureple.data.repositories.CalendarRepository;
import com.app.pureple.ui.calendar.adapter.CalendarAdapter;
import com.app.pureple.ui.calendar.adapter.CalendarViewHolder;
import com.app.pureple.ui.calendar.adapter.ScheduledItemsAdapter;
import com.app.pureple.ui.outfit.OutfitDetailActivity;
import com.app.pureple.ui.wardrobe.ItemDetailActivity;
import com.app.pureple.utils.helper.CalendarHelper;
import com.app.pureple.utils.helper.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as listener for taps on grid cells and on entries in the selected day's list; both adapters
 * are created with this fragment as their callback.
 */
public class CalendarFragment extends BaseFragment implements 
        CalendarViewHolder.OnDateClickListener,
        ScheduledItemsAdapter.OnItemClickListener {

    @BindView(R.id.iv_prev_month)
    ImageView ivPrevMonth;
    
    @BindView(R.id.tv_month_year)
    TextView tvMonthYear;
    
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    
    @BindView(R.id.recycler_calendar_grid)
    RecyclerView recyclerCalendarGrid;
    
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    
    @BindView(R.id.recycler_scheduled_items)
    RecyclerView recyclerScheduledItems;
    
    @BindView(R.id.tv_add_clothes_button)
    TextView tvAddClothesButton;
    
    @BindView(R.id.tv_empty_state)
    TextView tvEmptyState;
    
    private CalendarAdapter calendarAdapter;
    private ScheduledItemsAdapter scheduledItemsAdapter;
    private CalendarRepository calendarRepository;
    /**
     * Set to a month start at startup and then stepped by the previous/next helpers; it is passed
     * as the start of the month range query.
     */
    private Date currentMonth;
    /**
     * The day listed below the grid; it also decides which cell is highlighted and which day the
     * add dialog schedules into.
     */
    private Date selectedDate;
    
    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Stores the unbinder in the inherited binder field; the bound view fields stay null until
        // this runs.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the repository and both adapters must exist before the loads below use
        // them.
        initRepository();
        initCalendarGrid();
        setupSelectedDaySection();
        
        // Initialize with current month
        currentMonth = CalendarHelper.getMonthStart(new Date());
        selectedDate = CalendarHelper.getStartOfDay(new Date());
        
        // The grid load reads selectedDate to highlight a cell, so selectedDate is assigned before
        // this call.
        loadCalendarForMonth(currentMonth);
        updateSelectedDayDetails(selectedDate);
    }

    private void initRepository() {
        calendarRepository = DatabaseHelper.getInstance().getCalendarRepository();
    }

    private void initCalendarGrid() {
        // Starts empty; real days arrive through updateCalendarDays on each month load.
        calendarAdapter = new CalendarAdapter(getContext(), new ArrayList<>(), this);
        // Seven columns, one per weekday, so the flat CalendarDay list wraps into week rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        recyclerCalendarGrid.setLayoutManager(layoutManager);
        recyclerCalendarGrid.setAdapter(calendarAdapter);
    }

    private void setupSelectedDaySection() {
        scheduledItemsAdapter = new ScheduledItemsAdapter(getContext(), this);
        // Entries of the chosen day are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerScheduledItems.setLayoutManager(layoutManager);
        recyclerScheduledItems.setAdapter(scheduledItemsAdapter);
    }

    /**
     * Thumbnails are written into the fresh CalendarDay list before the adapter receives it, so
     * one full redraw covers both the days and their markers.
     */
    private void loadCalendarForMonth(Date month) {
        // Update month header
        tvMonthYear.setText(CalendarHelper.getMonthYearString(month));
        
        // Generate calendar days
        List<CalendarDay> calendarDays = CalendarHelper.generateCalendarDays(month);
        
        // Load scheduled items for all days in the month
        loadScheduledItemsForMonth(month, calendarDays);
        
        // Update adapter
        calendarAdapter.updateCalendarDays(calendarDays);
        // Re-applies the highlight on the new list; if selectedDate is not among the shown days,
        // no cell matches and none is highlighted.
        calendarAdapter.setSelectedDate(selectedDate);
    }

    /**
     * Makes one range query for the dates that have entries, then two lookups per such date, for
     * items and for outfits. It copies their image URLs onto the matching CalendarDay. For
     * example, 5 busy dates cost 1 + 10 repository calls. Only dates returned by the range query
     * get markers.
     */
    private void loadScheduledItemsForMonth(Date month, List<CalendarDay> calendarDays) {
        Date monthEnd = CalendarHelper.getMonthEnd(month);
        
        // Get all dates with scheduled items in this month
        List<Date> datesWithItems = calendarRepository.getDatesWithScheduledItems(month, monthEnd);
        
        for (Date date : datesWithItems) {
            // Get scheduled items for this date
            List<EntityModel> scheduledItems = calendarRepository.getScheduledItemsForDate(date);
            List<OutfitModel> scheduledOutfits = calendarRepository.getScheduledOutfitsForDate(date);
            
            // Extract thumbnail URLs
            List<String> itemThumbnails = new ArrayList<>();
            for (EntityModel item : scheduledItems) {
                // Entries without an image URL are skipped, so a thumbnail list can be shorter
                // than the entry list, or empty.
                if (item.getImgUrl() != null) {
                    itemThumbnails.add(item.getImgUrl());
                }
            }
            
            List<String> outfitThumbnails = new ArrayList<>();
            for (OutfitModel outfit : scheduledOutfits) {
                if (outfit.getImgUrl() != null) {
                    outfitThumbnails.add(outfit.getImgUrl());
                }
            }
            
            // Update the corresponding calendar day
            for (CalendarDay day : calendarDays) {
                // Matches by calendar day rather than exact time and stops at the first matching
                // cell.
                if (CalendarHelper.isSameDay(day.getDate(), date)) {
                    day.setScheduledItemThumbnails(itemThumbnails);
                    day.setScheduledOutfitThumbnails(outfitThumbnails);
                    break;
                }
            }
        }
    }

    @OnClick(R.id.iv_prev_month)
    public void onPreviousMonthClick() {
        // Only the grid reloads; selectedDate and the day section keep the previously chosen day,
        // even when it lies in another month.
        currentMonth = CalendarHelper.getPreviousMonth(currentMonth);
        loadCalendarForMonth(currentMonth);
    }

    @OnClick(R.id.iv_next_month)
    public void onNextMonthClick() {
        currentMonth = CalendarHelper.getNextMonth(currentMonth);
        loadCalendarForMonth(currentMonth);
    }

    @Override
    public void onDateClick(Date date) {
        // setSelectedDate redraws only the old and new cells, and the day section reloads; the
        // month grid itself is not rebuilt.
        selectedDate = date;
        calendarAdapter.setSelectedDate(date);
        updateSelectedDayDetails(date);
    }

    /**
     * Sets the date header, fetches that day's items and outfits, hands both to the list adapter,
     * then switches between the list and the empty-state text.
     */
    private void updateSelectedDayDetails(Date date) {
        tvSelectedDate.setText(DateHelper.getCalendarDateString(date));
        
        List<EntityModel> scheduledItems = calendarRepository.getScheduledItemsForDate(date);
        List<OutfitModel> scheduledOutfits = calendarRepository.getScheduledOutfitsForDate(date);
        
        Log.d("CalendarFragment", "updateSelectedDayDetails - Items: " + 
                (scheduledItems != null ? scheduledItems.size() : 0) + 
                ", Outfits: " + (scheduledOutfits != null ? scheduledOutfits.size() : 0));
        
        scheduledItemsAdapter.updateItems(scheduledItems, scheduledOutfits);
        
        // Either kind of entry is enough. For example, 0 items and 1 outfit shows the list and
        // hides the empty text.
        boolean hasItems = !scheduledItems.isEmpty() || !scheduledOutfits.isEmpty();
        
        recyclerScheduledItems.setVisibility(hasItems ? View.VISIBLE : View.GONE);
        tvEmptyState.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        
        Log.d("CalendarFragment", "updateSelectedDayDetails - hasItems: " + hasItems + 
                ", RecyclerView visibility: " + (recyclerScheduledItems.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE"));
    }

    @Override
    public void onItemClick(EntityModel item) {
        // The model travels as an extra under "entityModel", so the detail screen must read that
        // same key.
        Intent intent = new Intent(getContext(), ItemDetailActivity.class);
        intent.putExtra("entityModel", item);
        startActivity(intent);
    }

    @Override
    public void onOutfitClick(OutfitModel outfit) {
        Intent intent = new Intent(getContext(), OutfitDetailActivity.class);
        intent.putExtra("outfitModel", outfit);
        startActivity(intent);
    }

    @OnClick(R.id.tv_add_clothes_button)
    public void onAddClothesClick() {
        // Wardrobe items from getItems(null) become the dialog's choices; an empty result stops
        // with a toast and no dialog.
        List<EntityModel> items = DatabaseHelper.getInstance().getItems(null);
        if (items.isEmpty()) {
            Toast.makeText(getContext(), "Your wardrobe is empty", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            String name = items.get(i).getNotes();
            // The item's notes serve as its label, and a null or blank note falls back to
            // "Wardrobe Item", so several rows can read alike.
            names[i] = name == null || name.trim().isEmpty() ? "Wardrobe Item" : name;
        }
        // The chosen item goes on the selected day, and both the grid and the day reload.
        new AlertDialog.Builder(getContext())
                .setTitle("Add clothes")
                .setItems(names, (dialog, which) -> {
                    // which is the tapped row index, valid for items because names was filled in
                    // the same order; the item goes onto selectedDate as it stands at the tap.
                    calendarRepository.scheduleItemToDate(items.get(which).getId(), selectedDate);
                    refreshCalendar();
                })
                .show();
    }
    
    /**
     * Reloads the current month and the selected day's details.
     */
    public void refreshCalendar() {
        // The null checks make this public method do nothing for the month or day if it runs
        // before onViewCreated has set them.
        if (currentMonth != null) {
            loadCalendarForMonth(currentMonth);
        }
        if (selectedDate != null) {
            updateSelectedDayDetails(selectedDate);
        }
    }
    
    @Override
    public void onResume() {
        // Reloads on every return to the screen, so entries scheduled elsewhere appear. On first
        // display this repeats the loads onViewCreated has just done.
        super.onResume();
        // Refresh calendar when fragment becomes visible
        refreshCalendar();
    }
}
