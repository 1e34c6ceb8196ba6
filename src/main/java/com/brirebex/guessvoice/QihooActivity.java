/*
 * Screen with login and payment buttons. It initializes the Matrix SDK in onCreate and destroys it
 * in onDestroy. A login click calls the base class's doSdkLogin. The result comes back through
 * onGotAuthorizationCode or onGotError, and both of these only log it.
 */
package com.brirebex.guessvoice;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.matrix.Matrix;
import com.brirebex.qihoo.SdkUserBaseActivity;

public class QihooActivity extends SdkUserBaseActivity implements View.OnClickListener{
    private static final String TAG = "QIHOO";
    
    private Button btn_login;
    private Button btn_pay;
    private TextView text_user;
   
   
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
		setContentView(R.layout.qihoo);
		initview();
		initdata();
	}

    private void initview(){
    	btn_login = findViewById(R.id.login);
    	btn_pay = findViewById(R.id.payment);
    	btn_login.setOnClickListener(this);
    	btn_pay.setOnClickListener(this);
    }
    
    /**
     * Initialization completes asynchronously. The callback only logs the data it receives.
     */
    private void initdata(){
    	Matrix.init(this, false, new IDispatcherCallback() {
			
			@Override
			public void onFinished(String data) {
				 Log.e(TAG, "初始化完毕"+data);
			}
		});
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the init call in onCreate, so the SDK is released together with this
        // activity.
        Matrix.destroy(this);
    }
  

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.login : doSdkLogin(false,false);
		                  break;
		}
	}
    @Override
    public void onGotAuthorizationCode(String authcode) {
        Log.e(TAG, "code：" + authcode);
    }
  
    @Override
    public void onGotError(int ret) {
    	Log.e(TAG, "error：" + ret);
    }

	
}
