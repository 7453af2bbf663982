/*
 * Prop picker for one game. The game index arrives in the launching intent, and the grid lists
 * that game's items from DjMainActivity's shared games data. PropItemClickListener broadcasts the
 * chosen prop and finishes the activity, while both exit handlers just close it without a
 * broadcast.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;

public class SelectPropActivity extends Activity {

	/**
	 * Action string of the broadcast that carries the chosen propid, propName and propIco extras.
	 */
	public static final String ACTION_SELECT_PROP = "dj.select.prop";

	private GridView gridView;
	
	private PropGridAdapter adapter;
	private Context context;

	/**
	 * Index of the game within DjMainActivity.games; it is package-visible so
	 * PropItemClickListener can read it.
	 */
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dj_select_prop);

		this.context = this;
		
		// Without the extra this is -1, and the adapter's lookups into the game list would throw,
		// so callers must supply a valid game index.
		position = getIntent().getIntExtra("position", -1); // getIntExtra(String name, int
										// defaultValue)
		gridView = (GridView) findViewById(R.id.grid_prop);
		adapter = new PropGridAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PropItemClickListener(this));
	}
	public void onExit(View v) {
		finish();
	}

	public void onCancel(View v) {
		finish();
	}
	
	// 道具的GridView视图适配器
	private class PropGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count is the item count of the selected game, taken from the activity's game
			// index.
			return DjMainActivity.games.getGames().get(position).getItems().size();
		}

		@Override
		public Object getItem(int position) {
			return DjMainActivity.games.getGames().get(SelectPropActivity.this.position).getItems();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Holder pattern: a row view is inflated only when none is recycled, and its child
			// views are kept in the tag so reused rows skip findViewById.
			PropViewHolder holder;
			if (convertView == null) {
				holder = new PropViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.view_prop_grid_item,
						null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.img_prop_ico);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.tv_dj_name);
				convertView.setTag(holder);
			} else {
				holder = (PropViewHolder) convertView.getTag();
			}
			
			// Here the parameter position is the grid row, while SelectPropActivity.this.position
			// is the game index.
			holder.nameView.setText(DjMainActivity.games.getGames().get(SelectPropActivity.this.position)
					.getItems().get(position).getName());

			
			VelmeRoApp
					.getInstance()
					.getImageLoader()
					.displayImage(DjMainActivity.games.getGames().get(SelectPropActivity.this.position)
									.getItems().get(position).getIco(),
							holder.icon,
							VelmeRoApp.getInstance().getDisplayOptions());
			return convertView;
		}

		public class PropViewHolder {
			ImageView icon;
			TextView nameView;
		}
	}
}
