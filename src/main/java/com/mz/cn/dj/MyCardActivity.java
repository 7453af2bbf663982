/*
 * Lists the user's collected cards. Each onResume POSTs an encrypted card request whose
 * CardLoadCallback gets this activity. CardAdapter renders each entry of cardBack: an entry with
 * no items shows a single whole-card row with a tip, and otherwise it shows up to ten numbered
 * piece counts. Both kinds show a claim button whose image and enabled state follow the entry's
 * recv code. The claim listeners get the adapter and row position, and getGift sends the claim
 * with a message for GiftClaimCallback.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.CardBack;
import com.mz.cn.djbean.CardRequest;
import com.mz.cn.djbean.GetGiftRequest;
import com.mz.cn.tools.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;

public class MyCardActivity extends Activity {
	
	Context context;
	ListView cardList;
	CardAdapter adapter;
	
	/**
	 * Null until a response assigns it. Every adapter method dereferences it, so the adapter must
	 * not be attached to the list or refreshed before that.
	 */
	CardBack cardBack;
	private List<CardBack.Cards> cards;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_card);
		
		context = this;
		
		cardList = (ListView)findViewById(R.id.listview_card);
		// The adapter's constructor is private to it, but this outer class can still call it.
		adapter = new CardAdapter();
		cards = new ArrayList<CardBack.Cards>();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so a claim made elsewhere shows when the user returns.
		loadCards();
	}

	public void onExit(View v) {
		finish();
	}
	
	class CardAdapter extends BaseAdapter {
		final MyCardActivity activity = MyCardActivity.this;

		private CardAdapter() {}

		@Override
		public int getCount() {
			// Counts entries in cardBack itself, so the list always reflects the latest response
			// object.
			return cardBack.getCards().size();
		}

		@Override
		public Object getItem(int position) {
			return cardBack.getCards().get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id, so ids are not stable across reloads.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			 CardHolder holder;
			 // Views are inflated and looked up once per new row and kept in the tag. Recycled
			 // rows skip straight to the binding below.
			 if (convertView == null) {
				 holder = new CardHolder();
				 convertView = LayoutInflater.from(context).inflate(R.layout.view_card_list_item, null);
				 holder.card1Text = (TextView)convertView.findViewById(R.id.card1);
				 holder.card2Text = (TextView)convertView.findViewById(R.id.card2);
				 holder.card3Text = (TextView)convertView.findViewById(R.id.card3);
				 holder.card4Text = (TextView)convertView.findViewById(R.id.card4);
				 holder.card5Text = (TextView)convertView.findViewById(R.id.card5);
				 holder.card6Text = (TextView)convertView.findViewById(R.id.card6);
				 holder.card7Text = (TextView)convertView.findViewById(R.id.card7);
				 holder.card8Text = (TextView)convertView.findViewById(R.id.card8);
				 holder.card9Text = (TextView)convertView.findViewById(R.id.card9);
				 holder.card10Text = (TextView)convertView.findViewById(R.id.card10);
				 holder.propIcon = (ImageView)convertView.findViewById(R.id.img_propico);
				 holder.propNameText = (TextView)convertView.findViewById(R.id.tv_propname);
				 holder.cardLayout = (LinearLayout)convertView.findViewById(R.id.ll_card);
				 holder.oneCardLayout = (LinearLayout)convertView.findViewById(R.id.ll_one_card);
				 holder.getGiftBtn = (ImageView)convertView.findViewById(R.id.img_cards_get_gift);
				 holder.oneCardGetBtn = (ImageView)convertView.findViewById(R.id.img_one_cards_get_gift);
				 holder.tipText = (TextView)convertView.findViewById(R.id.tv_showTxt);
				 
				 convertView.setTag(holder);
			 }
			 // From here on, every field that varies between cards must be set on each call, or a
			 // recycled row keeps the previous card's state.
			 holder = (CardHolder)convertView.getTag();
			 
			 // An empty item list selects the whole-card layout. Any item selects the ten-slot
			 // layout.
			 if(cardBack.getCards().get(position).getItems().size() == 0) {
				 holder.cardLayout.setVisibility(View.GONE);
				 holder.oneCardLayout.setVisibility(View.VISIBLE);
				 
				 // Only recv 1 enables the button. Codes 0, 2, 3 and 4 show their own image
				 // disabled, and a disabled view gets no clicks. Any other code leaves the
				 // recycled button as it was.
				 switch (cardBack.getCards().get(position).getRecv()) {
				 case 0:
					 holder.oneCardGetBtn.setImageResource(R.drawable.img_dialog_unclick);
					 holder.oneCardGetBtn.setEnabled(false);
						break;
				 case 1:
					 holder.oneCardGetBtn.setImageResource(R.drawable.img_dialog_klq);
					 holder.oneCardGetBtn.setEnabled(true);
						break;
				 case 2:
					 holder.oneCardGetBtn.setImageResource(R.drawable.img_dialog_lqz);
					 holder.oneCardGetBtn.setEnabled(false);
						break;
				 case 3:
					 holder.oneCardGetBtn.setImageResource(R.drawable.img_dialog_ylq);
					 holder.oneCardGetBtn.setEnabled(false);
						break;
				 case 4:
					 holder.oneCardGetBtn.setImageResource(R.drawable.img_dialog_lusb);
					 holder.oneCardGetBtn.setEnabled(false);
						break;
					}
				 
				 // The tip depends only on the cardid threshold. For example, cardid 900000 gets
				 // the first tip, and cardid 12 gets the second.
				 if (cardBack.getCards().get(position).getCardid() >= 888888) {
					holder.tipText.setText("额外礼包，1Q币");
				 } else {
					 holder.tipText.setText("恭喜获得整张卡片\n可获得此道具");
				 }
				 
			 } else {
				 holder.cardLayout.setVisibility(View.VISIBLE);
				 holder.oneCardLayout.setVisibility(View.GONE);
				 // a recycled row still shows the last card's counts; slots this card's items leave out stay empty
				 for (TextView cardText : new TextView[] {holder.card1Text, holder.card2Text, holder.card3Text, holder.card4Text,
						 holder.card5Text, holder.card6Text, holder.card7Text, holder.card8Text, holder.card9Text, holder.card10Text}) {
					 cardText.setText("");
				 }
				 // Each item fills the slot matching its id. For example, items {id 3, n 2} and
				 // {id 7, n 1} put "2" in slot 3 and "1" in slot 7 and leave the other eight
				 // empty.
				 for(int i = 0; i < cardBack.getCards().get(position).getItems().size(); i++) {
					 // Ids outside 1–10 fall through and are not shown. If two items share an id,
					 // the later one's count wins.
					 switch(cardBack.getCards().get(position).getItems().get(i).getId()) {
					 case 1:
						 holder.card1Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 2:
						 holder.card2Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 3:
						 holder.card3Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 4:
						 holder.card4Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 5:
						 holder.card5Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 6:
						 holder.card6Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 7:
						 holder.card7Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 8:
						 holder.card8Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 9:
						 holder.card9Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 case 10:
						 holder.card10Text.setText(cardBack.getCards().get(position).getItems().get(i).getN() + "");
						 break;
					 }
				 }
				 // Same recv rules as the whole-card button, but codes 0 and 1 use the cdkey
				 // images.
				 switch (cardBack.getCards().get(position).getRecv()) {
				 case 0:
					 holder.getGiftBtn.setImageResource(R.drawable.img_cdkey_unclick);
					 holder.getGiftBtn.setEnabled(false);
						break;
				 case 1:
					 holder.getGiftBtn.setImageResource(R.drawable.img_cdkey_klq);
					 holder.getGiftBtn.setEnabled(true);
						break;
				 case 2:
					 holder.getGiftBtn.setImageResource(R.drawable.img_dialog_lqz);
					 holder.getGiftBtn.setEnabled(false);
						break;
				 case 3:
					 holder.getGiftBtn.setImageResource(R.drawable.img_dialog_ylq);
					 holder.getGiftBtn.setEnabled(false);
						break;
				 case 4:
					 holder.getGiftBtn.setImageResource(R.drawable.img_dialog_lusb);
					 holder.getGiftBtn.setEnabled(false);
						break;
					}
			 }
			 // Listeners are replaced on every bind so a recycled row claims for its current
			 // position. Both buttons get one, but only the visible, enabled button can fire.
			 holder.oneCardGetBtn.setOnClickListener(new CardClaimClickListener(MyCardActivity.CardAdapter.this, position));
			 holder.getGiftBtn.setOnClickListener(new CardClaimFallbackClickListener(MyCardActivity.CardAdapter.this, position));
			 holder.propNameText.setText(cardBack.getCards().get(position).getPropname()); 
			 // The image loader is handed the recycled ImageView each time, so it shows this
			 // entry's icon.
			 VelmeRoApp.getInstance().getImageLoader().displayImage(cardBack.getCards().get(position).getPropico(), holder.propIcon, VelmeRoApp.getInstance().getDisplayOptions());
			 return convertView;
		}	
		
		public class CardHolder {
			TextView card1Text;
			TextView card2Text;
			TextView card3Text;
			TextView card4Text;
			TextView card5Text;
			TextView card6Text;
			TextView card7Text;
			TextView card8Text;
			TextView card9Text;
			TextView card10Text;
			TextView propNameText;
			ImageView propIcon;
			LinearLayout cardLayout;
			LinearLayout oneCardLayout;
			ImageView getGiftBtn;
			ImageView oneCardGetBtn;
			TextView tipText;
		}
	}

	/**
	 * Posts a claim for one card. The message is not sent to the server; it goes only to
	 * GiftClaimCallback for use when the response comes back.
	 */
	public void getGift(final int gameId, final int propId, final int cardId, final String message){
		
		String url = "http://gift-host.example/jjlibao";

		GetGiftRequest params = new GetGiftRequest();
		params.setUid(AppConfig.nickname);
		params.setGameid(gameId);
		params.setPropid(propId);
		// All three ids come from the caller; this method does not check them against cardBack.
		params.setCardid(cardId);
		
		String paramsJson = VelmeRoApp.getInstance().getGson().toJson(params);

		RequestParams entity = new RequestParams();
		try {
			String encryptStr = AesCipher.encrypt(paramsJson, AppConfig.channelTag);
			StringEntity postingString = new StringEntity(encryptStr);
			entity.setBodyEntity(postingString);
		} catch (Exception e) {
			// on failure the request is still sent, without a body
		}
		
		// GiftClaimCallback gets this activity and the message, so it can act on the page once the
		// claim's response arrives.
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, url, entity, new GiftClaimCallback(MyCardActivity.this, message));

		
	}
	
	/**
	 * Requests the user's cards by uid only. The encrypted body is built the same way as in
	 * getGift.
	 */
	public void loadCards(){
		
		String url = "http://gift-host.example/jjlibao";

		CardRequest params = new CardRequest();

		params.setUid(AppConfig.nickname);
			
		String paramsJson = VelmeRoApp.getInstance().getGson().toJson(params);

		RequestParams entity = new RequestParams();
		try {
			String encryptStr = AesCipher.encrypt(paramsJson, AppConfig.channelTag);
			StringEntity postingString = new StringEntity(encryptStr);
			entity.setBodyEntity(postingString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// CardLoadCallback gets this activity, so the response can reach cardBack and the list.
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, url, entity, new CardLoadCallback(MyCardActivity.this));
	}

}
