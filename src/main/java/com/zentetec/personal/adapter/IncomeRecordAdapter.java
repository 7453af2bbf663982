/*
 * Binds IncomeRecord items to income_record_item rows, reusing recycled rows through a ViewHolder
 * stored as the row tag. Rows are inflated with listContext and filled from the separately held
 * records list rather than through the ArrayAdapter superclass; the factory passes the same list
 * as both.
 */
package com.zentetec.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.personal.model.IncomeRecord;

import java.util.ArrayList;
import java.util.List;

class IncomeRecordAdapter extends ArrayAdapter<IncomeRecord>{
	
	private final Context context;  
    private final ArrayList records; 
	
	IncomeRecordAdapter(Context context, int resId, List<IncomeRecord> list, Context listContext, ArrayList records){
		super(context, resId, list);
		this.context = listContext;
		this.records = records;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		
		ViewHolder holder;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.income_record_item, null);
			holder = new ViewHolder();
			holder.nameView = (TextView)convertView.findViewById(R.id.income_item_name);
			holder.dateView = (TextView)convertView.findViewById(R.id.income_item_date);
			holder.memberNoView = (TextView)convertView.findViewById(R.id.income_item_memberno);
			holder.moneyView = (TextView)convertView.findViewById(R.id.income_item_money);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// position indexes the records field, and the raw list type needs this cast.
		IncomeRecord record = (IncomeRecord)records.get(position);
		holder.nameView.setText(record.getName());
		holder.dateView.setText(record.getDate());
		holder.moneyView.setText(record.getMoney());
		
		// A null member number hides the member line. Setting GONE as well as VISIBLE matters
		// because recycled rows keep the previous record's visibility.
		if(record.getMemberNo()!=null){
			holder.memberNoView.setVisibility(View.VISIBLE);
			holder.memberNoView.setText("下线赚钱号:"+record.getMemberNo());
		}else{
			holder.memberNoView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	class ViewHolder{
		TextView nameView;
		TextView dateView;
		TextView memberNoView;
		TextView moneyView;
	}
}
