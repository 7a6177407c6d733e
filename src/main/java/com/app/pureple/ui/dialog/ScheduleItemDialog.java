/*
 * Shows a modal dialog for scheduling one wardrobe item or one outfit onto a calendar day, listing
 * the days it is already on and letting the user remove one or all of them. The static show
 * methods build an instance whose constructor stores the target, fetches the calendar repository
 * and runs setupDialog, which binds the views, fills the header, loads existing dates and primes
 * the calendar. Only one of currentItem and currentOutfit is set, and every repository call checks
 * currentItem and otherwise uses currentOutfit. Button clicks and row remove icons write through
 * the repository and call OnScheduleListener only when that write reports success.
 */
package com.app.pureple.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.pureple.R;
import com.app.pureple.data.helpers.DatabaseHelper;
import com.app.pureple.data.models.EntityModel;
import com.app.pureple.data.models.OutfitModel;
import com.app.pureple.data.repositories.CalendarRepository;
import com.app.pureple.utils.helper.CalendarHelper;
import com.app.pureple.utils.helper.DateHelper;
import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

public class ScheduleItemDialog {

    /**
     * Outcome callback: onCancelled fires on the cancel button, and the others fire only after a
     * successful repository write. The dialog is dismissed before onScheduled, onRemovedAll and
     * onCancelled, but stays open for onRemovedFromDate.
     */
    public interface OnScheduleListener {
        void onScheduled(Date date);
        void onRemovedFromDate(Date date);
        void onRemovedAll();
        void onCancelled();
    }

    @BindView(R.id.iv_item_preview)
    ImageView ivItemPreview;

    @BindView(R.id.tv_item_name)
    TextView tvItemName;

    @BindView(R.id.recycler_current_schedules)
    RecyclerView recyclerCurrentSchedules;

    @BindView(R.id.tv_no_schedules)
    TextView tvNoSchedules;

    @BindView(R.id.calendar_picker)
    CalendarView calendarPicker;

    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    @BindView(R.id.btn_remove_all)
    TextView btnRemoveAll;

    @BindView(R.id.btn_schedule)
    TextView btnSchedule;

    private Dialog dialog;
    private Context context;
    /**
     * Set only by the item constructor; when it is null every branch takes the outfit path, so
     * currentOutfit must then be non-null.
     */
    private EntityModel currentItem;
    private OutfitModel currentOutfit;
    private OnScheduleListener listener;
    private CalendarRepository calendarRepository;
    private ScheduledDatesAdapter scheduledDatesAdapter;
    /**
     * Starts as the current moment and is replaced by the calendar's date-change listener; it is
     * truncated by CalendarHelper.getStartOfDay only at scheduling time.
     */
    private Date selectedDate;

    public static void showForItem(Context context, EntityModel item, OnScheduleListener listener) {
        new ScheduleItemDialog(context, item, listener).show();
    }

    public static void showForOutfit(Context context, OutfitModel outfit, OnScheduleListener listener) {
        new ScheduleItemDialog(context, outfit, listener).show();
    }

    /**
     * Used by showForItem; currentOutfit stays null.
     */
    private ScheduleItemDialog(Context context, EntityModel item, OnScheduleListener listener) {
        this.context = context;
        this.currentItem = item;
        this.listener = listener;
        this.calendarRepository = DatabaseHelper.getInstance().getCalendarRepository();

        setupDialog();
    }

    /**
     * Used by showForOutfit; currentItem stays null, which routes all calls to the outfit methods.
     */
    private ScheduleItemDialog(Context context, OutfitModel outfit, OnScheduleListener listener) {
        this.context = context;
        this.currentOutfit = outfit;
        this.listener = listener;
        this.calendarRepository = DatabaseHelper.getInstance().getCalendarRepository();

        setupDialog();
    }

    private void setupDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the root's layout params are not applied; the window
        // layout below sets the width and height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_schedule_item, null);

        // Binding must come before initViews and the later steps, because they read the bound view
        // fields.
        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // With a transparent window background, only what the layout itself draws is visible
            // around the content.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Order matters: initViews creates the adapter that loadCurrentSchedules fills, and both
        // need the views bound above.
        initViews();
        loadCurrentSchedules();
        setupCalendarView();
    }

    private void initViews() {
        // Load image
        if (currentItem != null) {
            Glide.with(context).load(currentItem.getImgUrl()).into(ivItemPreview);
            String name = currentItem.getNotes();
            // Missing or blank notes fall back to a fixed label, e.g. notes of "  " show "Wardrobe
            // Item".
            if (name == null || name.trim().isEmpty()) name = "Wardrobe Item";
            tvItemName.setText(name);
        } else if (currentOutfit != null) {
            Glide.with(context).load(currentOutfit.getImgUrl()).into(ivItemPreview);
            String name = currentOutfit.getNotes();
            if (name == null || name.trim().isEmpty()) name = "Outfit";
            tvItemName.setText(name);
        }

        // Setup RecyclerView
        scheduledDatesAdapter = new ScheduledDatesAdapter();
        recyclerCurrentSchedules.setLayoutManager(new LinearLayoutManager(context));
        recyclerCurrentSchedules.setAdapter(scheduledDatesAdapter);
    }

    private void loadCurrentSchedules() {
        List<Date> scheduledDates;
        if (currentItem != null) {
            scheduledDates = calendarRepository.getScheduledDatesForItem(currentItem.getId());
        } else {
            scheduledDates = calendarRepository.getScheduledDatesForOutfit(currentOutfit.getId());
        }

        // The repository result is dereferenced directly, so it must be non-null. An empty list
        // hides the list and the remove-all button and shows the empty message instead.
        if (scheduledDates.isEmpty()) {
            recyclerCurrentSchedules.setVisibility(View.GONE);
            tvNoSchedules.setVisibility(View.VISIBLE);
            btnRemoveAll.setVisibility(View.GONE);
        } else {
            recyclerCurrentSchedules.setVisibility(View.VISIBLE);
            tvNoSchedules.setVisibility(View.GONE);
            btnRemoveAll.setVisibility(View.VISIBLE);
            scheduledDatesAdapter.updateDates(scheduledDates);
        }
    }

    private void setupCalendarView() {
        // The minimum is the current instant, so no past day can be chosen.
        calendarPicker.setMinDate(System.currentTimeMillis());
        // Defaults to now, so pressing schedule without touching the calendar schedules today.
        selectedDate = new Date();
        calendarPicker.setDate(selectedDate.getTime());

        calendarPicker.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // CalendarView passes a zero-based month, which is handed to DateHelper unchanged.
            selectedDate = DateHelper.getDate(year, month, dayOfMonth);
        });
    }

    private void show() {
        dialog.show();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        // Dismissed before the callback, so the listener sees a closed dialog.
        dialog.dismiss();
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @OnClick(R.id.btn_remove_all)
    public void onRemoveAllClick() {
        boolean success;
        if (currentItem != null) {
            success = calendarRepository.removeAllSchedulesForItem(currentItem.getId());
        } else {
            success = calendarRepository.removeAllSchedulesForOutfit(currentOutfit.getId());
        }

        // On failure the dialog stays open and no callback fires, so the user can retry.
        if (success) {
            dialog.dismiss();
            if (listener != null) {
                listener.onRemovedAll();
            }
        }
    }

    @OnClick(R.id.btn_schedule)
    public void onScheduleClick() {
        // selectedDate is set in setupCalendarView during construction, so this return applies
        // only if it was never set.
        if (selectedDate == null) return;

        // The same normalised Date is both stored and passed to onScheduled, so the caller sees
        // exactly what was saved.
        Date dateToSchedule = CalendarHelper.getStartOfDay(selectedDate);

        boolean success;
        if (currentItem != null) {
            success = calendarRepository.scheduleItemToDate(currentItem.getId(), dateToSchedule);
        } else {
            success = calendarRepository.scheduleOutfitToDate(currentOutfit.getId(), dateToSchedule);
        }

        if (success) {
            dialog.dismiss();
            if (listener != null) {
                listener.onScheduled(dateToSchedule);
            }
        }
    }

    // Adapter for scheduled dates with remove capability
    private class ScheduledDatesAdapter extends RecyclerView.Adapter<ScheduledDateViewHolder> {

        /**
         * Null until the first updateDates; this holds the caller's list reference.
         */
        private List<Date> dates;

        public void updateDates(List<Date> dates) {
            this.dates = dates;
            // Full refresh, since the whole list is replaced at once.
            notifyDataSetChanged();
        }

        @Override
        public ScheduledDateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                .inflate(R.layout.item_scheduled_date, parent, false);
            return new ScheduledDateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ScheduledDateViewHolder holder, int position) {
            holder.bind(dates.get(position));
        }

        @Override
        public int getItemCount() {
            return dates != null ? dates.size() : 0;
        }
    }

    /**
     * A non-static inner class, so each row can reach the dialog's item, outfit, repository,
     * listener and loadCurrentSchedules.
     */
    private class ScheduledDateViewHolder extends RecyclerView.ViewHolder {

        TextView tvScheduledDate;
        ImageView ivRemoveDate;
        /**
         * Set by the latest bind; a recycled row therefore removes whichever date it currently
         * shows.
         */
        private Date currentDate;

        public ScheduledDateViewHolder(View itemView) {
            super(itemView);
            tvScheduledDate = itemView.findViewById(R.id.tv_scheduled_date);
            ivRemoveDate = itemView.findViewById(R.id.iv_remove_date);

            ivRemoveDate.setOnClickListener(v -> removeDate());
        }

        public void bind(Date date) {
            this.currentDate = date;
            tvScheduledDate.setText(DateHelper.getCalendarDateString(date));
        }

        private void removeDate() {
            boolean success;
            if (currentItem != null) {
                success = calendarRepository.removeItemFromDate(currentItem.getId(), currentDate);
            } else {
                success = calendarRepository.removeOutfitFromDate(currentOutfit.getId(), currentDate);
            }

            if (success) {
                // Reloads from the repository to redraw the list, and swaps in the empty message
                // when the last date is gone; the dialog remains open.
                loadCurrentSchedules();
                if (listener != null) {
                    listener.onRemovedFromDate(currentDate);
                }
            }
        }
    }
}
