/*
 * Builds event center rows from the items list. Each row shows the event name and description,
 * tags the detail link with the detail text for EventDetailClickListener, and tags the award
 * button with the EventItem for EventAwardClickListener. Recycled rows reuse their inflated views
 * through an EventViewHolder kept in the row tag. Rows read from items rather than the list given
 * to the superclass, which supplies the row count, so both must be the same list.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.EventItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个ArrayAdapter，用于事件中心列表
 * 
 *
 */
class EventListAdapter extends ArrayAdapter<EventItem> {
    private final ArrayList items;

    private final Context inflateContext;

    private final Handler awardHandler;

    EventListAdapter(final Context context, final int textViewResourceId, final List objects,
            final Context listContext, final ArrayList items, final Handler awardHandler_) {
        super(context, textViewResourceId, objects);

        inflateContext = listContext;
        this.items = items;
        awardHandler = awardHandler_;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        final View row;

        final EventViewHolder holder;
        // 重用，减少不必要的inflate
        if (null == convertView) {// 如果是第一次inflate本行布局
            // Inflates with the list context rather than the adapter's. A null root means the
            // layout's own root layout parameters are not applied.
            row = View.inflate(inflateContext, R.layout.event_item, null);
            holder = new EventViewHolder();

            holder.image = (ImageView) row.findViewById(R.id.event_item_image);
            holder.name = (TextView) row.findViewById(R.id.event_item_name);
            holder.detail = (TextView) row.findViewById(R.id.event_item_detail);
            holder.desc = (TextView) row.findViewById(R.id.event_item_desc);
            holder.awardButton = (Button) row.findViewById(R.id.event_item_getaward);
            row.setTag(holder);

        } else {
            // 如果不是第一次inflate本行布局，则重复利用
            row = convertView;
            holder = (EventViewHolder) row.getTag();
        }

        holder.name.setText(((EventItem) items.get(position)).getName());
        holder.desc.setText(((EventItem) items.get(position)).getDesc());
        holder.detail.setTag(((EventItem) items.get(position)).getDetail());
        // New listeners are made on every bind. The view tags, not the listeners, tell which event
        // was tapped, so recycled rows stay correct.
        holder.detail.setOnClickListener(new EventDetailClickListener(this, inflateContext));

        holder.awardButton.setTag(items.get(position));
        holder.awardButton.setOnClickListener(new EventAwardClickListener(this, awardHandler,
                inflateContext));

        // 判断按钮是否已经领取（setOnClickListener会让按钮重新可点击，所以放在它之后）
        if (((EventItem) items.get(position)).getAwardId() == 0) {
            // Award id 0 is the claimed state. EventAwardClickListener also ignores it, so a tap
            // would do nothing even if the button stayed clickable.
            holder.awardButton.setBackgroundResource(R.drawable.get_reward_no);
            holder.awardButton.setClickable(false);//按钮不可点击  
        } else {
            // Clickability was already restored by setOnClickListener above, so only the
            // background needs resetting on a recycled row.
            holder.awardButton.setBackgroundColor(0xFF43A047);// 重用的行恢复布局中的可领取颜色
        }

        return row;
    }

    /**
     * ViewHolder.
     * 
     * 
     */
    class EventViewHolder {
        private ImageView image;
        private TextView name;
        private TextView desc;
        private TextView detail;
        private Button awardButton;
    }

}
