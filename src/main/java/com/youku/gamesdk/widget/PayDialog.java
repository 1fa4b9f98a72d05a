/*
 * Shows a payment summary (amount, saved username, product name) in a SizedDialog and runs the
 * Alipay payment. A tap goes to PayClickListener, which fetches the order info. startPayThread
 * then runs runPay on a PayThread, and the result comes back through mHandler. mHandler closes the
 * progress and pay dialogs and reports success or failure to payCallback. PayClickListener sets
 * progressDialog, and mHandler dismisses it.
 */
package com.youku.gamesdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.app.sdk.AliPay;
import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.alipay.AlipayState;
import com.youku.gamesdk.data.SessionToken;
import com.youku.gamesdk.data.YKPayBean;
import com.youku.gamesdk.lib.ResourceIds;
import com.youku.gamesdk.util.LogUtil;

public final class PayDialog extends Dialog {
    private static final int PAY_RESULT_WHAT = 1;
    Activity activity = null;
    YKPayBean payBean;
    YKCallBack payCallback;
    SizedDialog dialog;

    private LinearLayout payView;
    private TextView amountText;
    private TextView accountText;
    private TextView productText;
    private TextView payButton;

    LoadingDialog progressDialog;

    private float amount;
    private String userName = "";
    private String productName = "";


    /**
     * Bound to the constructing thread's looper and also handed to AliPay. It stores the raw
     * result in AlipayState.resultText and reads the message back through getResultMessage. Only
     * an exact match with the fixed success text counts as success, and the callback then receives
     * a SessionToken carrying that text.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            AlipayState.resultText = (String) msg.obj;

            progressDialog.dismiss();
            dialog.dismiss();

            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    if (AlipayState.getResultMessage().equals("操作成功")) {
                        SessionToken bean = new SessionToken();
                        bean.setToken("操作成功");
                        payCallback.onSuccess(bean);
                    } else {
                        Toast.makeText(activity, AlipayState.getResultMessage(), 3000)
                                .show();
                        payCallback.onFailed(AlipayState.getResultMessage());
                    }
                    break;
            }
        }
    };


    public PayDialog(Activity activity, YKPayBean payBean,
                       YKCallBack callback) {
        super(activity);
        this.activity = activity;
        this.payBean = payBean;
        this.payCallback = callback;
    }

    public void show() {
        payView = (LinearLayout) getLayoutInflater().inflate(ResourceIds.Layout.dialogYkPay,null);
        dialog = new SizedDialog(activity, ResourceIds.Style.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(payView);

        // 获取控件
        amountText = (TextView) payView.findViewById(ResourceIds.Id.ykPayAmountTxt);
        accountText = (TextView) payView.findViewById(ResourceIds.Id.ykPayUserTxt);
        productText = (TextView) payView.findViewById(ResourceIds.Id.ykPayProductTxt);
        payButton = (TextView) payView.findViewById(ResourceIds.Id.ykPayAlipayBt);

        // 设置参数
        try {
            // The amount is divided by 100 for display; for example "1999" becomes 19.99 and shows
            // as ￥19.99. If parsing fails, a toast appears and the dialog is never shown.
            amount = Float.parseFloat(payBean.getAmount()) / 100;
        } catch (Exception e) {
            Toast.makeText(activity, "金额有误，请确认后重新购买！", 2000).show();
            return;
        }
        productName = payBean.getProductName();

        // Reads the same preference key that LoginDialog uses to prefill the username.
        userName = activity.getSharedPreferences("PREF_FILE_USER",
                Context.MODE_PRIVATE).getString("PREF_FILE_USER_NAME", "");

        amountText.setText("￥" + amount);
        accountText.setText(userName);
        productText.setText(productName);

        payButton.setOnClickListener(new PayClickListener(this));
        dialog.show();
    }

    /*
     * 启动支付线程
     */
    void startPayThread(final String orderInfo) {
        try {
            Thread payThread = new PayThread(this, orderInfo);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付操作
     */
    final void runPay(String orderInfo) {

        String result;

        // Runs on PayThread and builds a new AliPay for each attempt, repeating until pay returns
        // a non-null result; postInvalidate is the redraw request that may be called off the UI
        // thread.
        do {
            AliPay alipay = new AliPay(activity, mHandler);

            result = alipay.pay(orderInfo);

            LogUtil.d("tag","PayResult=="+result);

            payView.postInvalidate();
        } while (result == null);



        // UI work is left to mHandler, so the dialogs are dismissed on the handler's thread rather
        // than this one.
        Message msg = new Message();
        msg.what = PAY_RESULT_WHAT;
        msg.obj = result;
        mHandler.sendMessage(msg);

    }
}
