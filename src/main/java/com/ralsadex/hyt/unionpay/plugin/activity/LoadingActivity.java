/*
 * Loading screen for a payment flow. onCreate clears the shared PayContext and reads the card-type
 * extra. It then starts a progress animation, loads the local config file and checks the trading
 * time and environment. Only when both checks pass does startRequest run: it stores client info
 * and an order in PayContext and launches a CardBindTask whose thread is kept in worker. Back
 * press interrupts that thread, may start the caller's activity with a response, clears PayContext
 * and cancels TaskRunner tasks. The static retry helpers keep their counters on the activity
 * instance.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.ClientInfo;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigStore;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.request.PayRequest;
import com.ralsadex.hyt.unionpay.plugin.data.response.PayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CardBindTask;
import com.ralsadex.hyt.unionpay.plugin.data.service.CardMasker;
import com.ralsadex.hyt.unionpay.plugin.data.service.PayContext;
import com.ralsadex.hyt.unionpay.plugin.ui.card.ConfirmDialog;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ProgressDialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.TaskRunner;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LoadingActivity extends Activity {
	/**
	 * Read and bumped only by retryCardQuery and never reset here, so the five-retry limit covers
	 * the whole life of this activity instance.
	 */
	int cardQueryRetries;
	int orderQueryRetries;
	/**
	 * Static, so the value outlives this activity. onCreate changes it only for the extras "0" and
	 * "1"; any other value keeps the previous flag.
	 */
	public static boolean isCreditCard = false;
	boolean finished = false;

	/**
	 * Builds a pay-order task from the order's pay info, merchant fields and sign. Its thread is
	 * stored in worker so that onBackPressed can interrupt it.
	 */
	static void startPayOrder(LoadingActivity activity, OrderInfo order) {
		CardBindTask task = new CardBindTask(activity,
				new PayOrderCallback(activity, activity, activity.getCurrentFocus()));
		task.setOrder(order.getPayInfo(), order.getMerchantId(), order.getMerchantOrderId(),
				order.getMerchantOrderTime(), order.getSign());
		activity.worker = task.createRequest().execute().getThread();
	}

	// Repeats the status query of type "2", at most five times
	static void retryCardQuery(LoadingActivity activity) {
		// The counter is checked before it is raised: from 0, calls one through five send a query
		// and later calls do nothing.
		if (activity.cardQueryRetries < 5) {
			activity.cardQueryRetries++;
			new CardBindTask(activity,
					new CardQueryCallback(activity, activity, activity.getWindow().getDecorView())).queryStatus("2");
		}
	}

	// Repeats the status query of type "1", at most five times
	static void retryOrderQuery(LoadingActivity activity) {
		if (activity.orderQueryRetries < 5) {
			activity.orderQueryRetries++;
			new CardBindTask(activity,
					new OrderQueryCallback(activity, activity, activity.getWindow().getDecorView())).queryStatus("1");
		}
	}
	
	/**
	 * Shows a type-1 dialog with msg as its text; button handling is left to
	 * MessageDialogListener.
	 */
	final void showMessage(String msg){
		ConfirmDialog d = ProgressDialogs.create(this, 1, "", null, msg, null);
		d.setButtonListener(new MessageDialogListener(this));
		d.show();
	}
	
	// This is the second step: load the order
	final void startRequest()
	{
		// Client info is built from this activity and placed in PayContext before the bind request
		// is created.
		ClientInfo p = new ClientInfo();
		p.init(this);
		PayContext.getInstance().setClientInfo(p);

		OrderInfo order = PayContext.getInstance().getOrder();

		// With no order in PayContext, one is built from the "xml" extra, copying the merchant id,
		// order id, order time and sign.
		if(order == null)
		{
			Bundle b = this.getIntent().getExtras();
			String xml = b.getString("xml");
			PayRequest request = new PayRequest();
			// The parsed fields are written into the request object passed as the second argument.
			request.convertXmlStringToObject(xml, request);
			order = new OrderInfo();
			order.setMerchantId(request.getMerchantId());
			order.setMerchantOrderId(request.getMerchantOrderId());
			order.setMerchantOrderTime(request.getMerchantOrderTime());
			order.setSign(request.getSign());
			// The return activity name is kept only when non-empty; onBackPressed relies on it to
			// hand a response back.
			if (!TextUtils.isEmpty(b.getString("ActivityName")))
			{
				order.setActivityName(b.getString("ActivityName"));
			}
		}

		PayContext.getInstance().setOrder(order);
		CardBindTask cbt = new CardBindTask(this, new CardBindCallback(this, this, this.getCurrentFocus()));
		cbt.setMerchantId(order.getMerchantId());
		// Unlike startPayOrder, only the merchant id is set on this task.
		this.worker=cbt.createRequest().execute().getThread();
	}
	@Override
	public void onBackPressed() {
		if(worker!=null)
			worker.interrupt();
		OrderInfo order = PayContext.getInstance().getOrder();
		// Only when a return activity is named is it started, with an "xml" extra carrying the
		// order's identifiers and response code "-9999".
		if(order != null && !TextUtils.isEmpty(order.getActivityName()))
		{
			try {
				// A name that does not resolve throws a RuntimeException here, so the cleanup
				// below and super.onBackPressed are skipped.
				Intent i = new Intent(this, Class.forName(order.getActivityName()));
				PayResponse response = new PayResponse();
				response.setApplication("LanchPay.Rsp");
				response.setMerchantId(order.getMerchantId());
				response.setMerchantOrderId(order.getMerchantOrderId());
				response.setMerchantOrderTime(order.getMerchantOrderTime());
				response.setRespCode("-9999");
				response.setRespDesc("");
				Bundle b = new Bundle();
				b.putString("xml",response.convertObjectToXmlString(response));
				Log.d("xml", response.convertObjectToXmlString(response));
				i.putExtras(b);
				startActivity(i);
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e.getMessage());
			}
		}
		
		// Runs whether or not a return activity was started, so the next launch begins with no
		// card, no order and no queued tasks.
		PayContext.getInstance().setCardInfo(null);
		PayContext.getInstance().setOrder(null);
		PayContext.getInstance().clear();
		TaskRunner.cancelAll();
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Thread of the most recent request; it stays null until startRequest or startPayOrder runs.
	 */
	Thread worker;

	/**
	 * Opens the private config file, first creating it from a built-in byte source if it is
	 * missing. It reads the whole file, Base64-decodes it and passes the bytes to ConfigStore. On
	 * a read failure the file is deleted, so the next call recreates it.
	 */
	protected final void loadConfig() {
		FileInputStream fis = null;
		try {
			fis = this.openFileInput("tcl.unionpay.config.cig");
		} catch (FileNotFoundException e1) {
			try {
				FileOutputStream fos = this.openFileOutput(
						"tcl.unionpay.config.cig", Context.MODE_PRIVATE);
				InputStream ds = new ByteArrayInputStream(
						"".getBytes());
				// For a ByteArrayInputStream, available() is the full remaining length, so one
				// read copies the whole source.
				byte[] data = new byte[ds.available()];
				ds.read(data);
				fos.write(data);
				fos.close();
			} catch (FileNotFoundException e) {
				showMessage("");
			} catch (IOException e) {
				showMessage("");
			}
		}
		if (fis == null) {
			try {
				fis = this.openFileInput("tcl.unionpay.config.cig");
			} catch (FileNotFoundException e) {
				showMessage("");
			}
		}
		try {
			// available() serves as the file length, and a single read fills the buffer.
			byte[] b = new byte[fis.available()];
			fis.read(b);
			ConfigStore.getInstance().load(Base64.decode(b, Base64.DEFAULT));
			fis.close();
		} catch (IOException e) {
			showMessage("");
			try {
				fis.close();
			} catch (IOException e2) {
			}
			this.deleteFile("tcl.unionpay.config.cig");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.tcl_upay_index);
		
		TextView year = findViewById(R.id.tcl_banquan_year);
		// The year is taken in GMT+8 and clamped from below, so a device clock set before the
		// minimum year still shows that minimum.
		Time t = new Time("GMT+8");       
        t.setToNow(); 
        year.setText(""+ (t.year<2013?2013:t.year));
        
		PayContext.getInstance().setCardInfo(null);
		PayContext.getInstance().setOrder(null);
		
		PayContext.getInstance().clear();

		Bundle b = this.getIntent().getExtras();
		String cardType = b.getString("isCreditCard");
		if(cardType.equals("0")){
			isCreditCard = false;
		}else if(cardType.equals("1")){
			isCreditCard = true;
		}
		SeekBar bar = findViewById(R.id.tcl_bar);
		// The animation thread starts only when the bar is enabled.
		if(bar.isEnabled())
			new Thread(new ProgressAnimator(this,bar)).start();
		// Cleared when trading is closed, which blocks startRequest but still lets the environment
		// dialogs appear.
		int canStart=1;
		loadConfig();
		ConfigStore.getInstance().prepare();
		
		if(CardMasker.isClosedTime()){
			showMessage("当前时间不可交易("+CardMasker.getOpenTime()+")");
			canStart=0;
		}

		// A result of 0 shows a message, NETWORK_ERROR shows the network dialog, and READY starts
		// the request when allowed; any other non-zero result does nothing.
		int res = CardMasker.checkEnvironment(this);
		if (res == 0) {
			showMessage("");
		} else {
			if (CardMasker.NETWORK_ERROR == res){
				ConfirmDialog d = ProgressDialogs.create(this, 1, "", null, "", null);
				d.setButtonListener(new NetworkDialogListener(this));
				d.show();
			}
			if (CardMasker.READY == res && canStart!=0) {
				startRequest();
			}
		}
		
		
	}
	
}
