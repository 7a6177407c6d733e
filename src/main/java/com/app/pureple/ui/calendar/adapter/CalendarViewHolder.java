/*
 * Draws one day cell of the month grid and reports taps on it. bind stores the CalendarDay and
 * sets the day number: grey for other months, purple for today, black otherwise. Selection then
 * overrides this with white text on a pink background, while an unselected today gets its own
 * background. A dot marks days with scheduled entries, and the thumbnail view stays hidden. The
 * click listener is set once and reads the last bound day, so a recycled cell reports its current
 * date.
 */
package com.app.pureple.ui.calendar.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pureple.R;
import com.app.pureple.data.models.CalendarDay;
import com.app.pureple.utils.helper.CalendarHelper;

import java.util.Date;

public class CalendarViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_day_number)
    TextView tvDayNumber;
    
    @BindView(R.id.iv_item_thumbnail)
    ImageView ivItemThumbnail;
    
    @BindView(R.id.view_day_background)
    View viewDayBackground;
    
    @BindView(R.id.tv_item_count)
    TextView tvItemCount;

    private OnDateClickListener listener;
    /**
     * Set by each bind; it is null before the first bind, so a tap that early is ignored.
     */
    private CalendarDay calendarDay;

    public interface OnDateClickListener {
        void onDateClick(Date date);
    }

    public CalendarViewHolder(View itemView, OnDateClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        
        itemView.setOnClickListener(v -> {
            if (listener != null && calendarDay != null) {
                listener.onDateClick(calendarDay.getDate());
            }
        });
    }

    public void bind(CalendarDay calendarDay, boolean isSelected) {
        this.calendarDay = calendarDay;
        
        // Set day number
        int day = CalendarHelper.getDayOfMonth(calendarDay.getDate());
        tvDayNumber.setText(String.valueOf(day));
        
        // Handle different day types
        if (!calendarDay.isCurrentMonth()) {
            // Days from other months - grey out
            tvDayNumber.setTextColor(itemView.getContext().getResources()
                    .getColor(android.R.color.darker_gray));
        } else if (calendarDay.isToday()) {
            // Today - highlight with purple
            tvDayNumber.setTextColor(itemView.getContext().getResources()
                    .getColor(R.color.purple));
        } else {
            // Regular current month days
            tvDayNumber.setTextColor(itemView.getContext().getResources()
                    .getColor(android.R.color.black));
        }
        
        // Handle selection background
        if (isSelected) {
            viewDayBackground.setBackgroundResource(R.drawable.bg_btn_pink);
            // Applied after the colour choice above, so a selected cell has white text even when
            // it is today or in another month.
            tvDayNumber.setTextColor(itemView.getContext().getResources()
                    .getColor(android.R.color.white));
        } else if (calendarDay.isToday()) {
            viewDayBackground.setBackgroundResource(R.drawable.bg_white_cornor);
        } else {
            // Cleared explicitly because a recycled cell may still carry the background of the day
            // it showed before.
            viewDayBackground.setBackground(null);
        }
        
        // Handle scheduled items
        if (calendarDay.hasScheduledItems()) {
            tvItemCount.setVisibility(View.VISIBLE);
            tvItemCount.setBackgroundResource(R.drawable.bg_red_dot);
            // The count view serves as a plain dot: its text is emptied and only its background
            // shows.
            tvItemCount.setText("");
        } else {
            tvItemCount.setVisibility(View.GONE);
        }
        
        // Thumbnail is always hidden
        ivItemThumbnail.setVisibility(View.GONE);
    }
}
