/*
 * Daily sign-in screen built from a SignInData passed in the "SignResultData" extra. It shows the
 * month and the consecutive-day count with the number enlarged and coloured, five reward icons
 * with titles, and a sign button. Tapping the button disables it, then checks the current user.
 * With no user it shows a toast; with a blank phone number it opens the bind-phone prompt and
 * closes; otherwise it sends a "usersignin" request handled by SigninCallback. Images load through
 * the shared ImageLoader, which shows one default drawable while loading and for empty or failed
 * URLs.
 */
package com.ralsadex.media;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.bean.SignInData;
import com.ralsadex.media.app.bean.SignInParam;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.util.RequestManager;
import com.ralsadex.media.app.widget.StyledText;

public class SigninActivity extends com.ralsadex.media.BaseActivity implements View.OnClickListener {
    
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private ImageView backButton;
    private ImageView dayIcon1;
    private ImageView dayIcon2;
    private ImageView dayIcon3;
    private ImageView dayIcon4;
    private ImageView dayIcon5;
    private TextView dayLabel1;
    private TextView dayLabel2;
    private TextView dayLabel3;
    private TextView dayLabel4;
    private TextView dayLabel5;
    private TextView infoText;
    private TextView signButton;
    /**
     * Must be non-null when initViews runs, because showSignResult reads its fields without
     * checking.
     */
    private SignInData signResult;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setPageName("签到");
        
        setContentView(R.layout.signin);
        imageLoader = ImageLoader.getInstance();
        
        // One default drawable covers the loading, empty-URI and failure cases; images are cached
        // in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_image)
            .showImageOnLoading(R.drawable.default_image)
            .showImageOnFail(R.drawable.default_image)
            .cacheInMemory(true).cacheOnDisk(true)
            .build();
        
        // Returns null if the extra is missing, and showSignResult then fails on the first field
        // access.
        signResult = (SignInData)getIntent().getSerializableExtra("SignResultData");
        
        initViews();
    }
    
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.signin_back);
        dayIcon1   = (ImageView) findViewById(R.id.day_icon1);
        dayIcon2   = (ImageView) findViewById(R.id.day_icon2);
        dayIcon3   = (ImageView) findViewById(R.id.day_icon3);
        dayIcon4   = (ImageView) findViewById(R.id.day_icon4);
        dayIcon5   = (ImageView) findViewById(R.id.day_icon5);
        dayLabel1  = (TextView)  findViewById(R.id.day_label1);
        dayLabel2  = (TextView)  findViewById(R.id.day_label2);
        dayLabel3  = (TextView)  findViewById(R.id.day_label3);
        dayLabel4  = (TextView)  findViewById(R.id.day_label4);
        dayLabel5  = (TextView)  findViewById(R.id.day_label5);
        infoText   = (TextView)  findViewById(R.id.info_text);
        signButton = (TextView)  findViewById(R.id.sign_button);
        
        backButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        
        showSignResult(signResult);
    }
    
    /**
     * Requires getParams to hold at least five entries, each castable to SignInParam; fewer
     * entries make get throw.
     */
    public void showSignResult(SignInData resultData) {
        StringBuffer text = new StringBuffer();
        text.append(resultData.getMonth())
            .append("月")
            .append("您已连续签到")
            .append(resultData.getContinueDay())
            .append("天");
        
        final StyledText styledText = new StyledText(text);
        // The span starts at the first digit of the day count. For month "5" and count "12", the
        // text "5月您已连续签到12天" has 11 characters, so the start is 11 - 2 - 1 = 8, the index of "1".
        // Subtracting 1 skips the trailing day character.
        final int infoStartIndex = text.length() - resultData.getContinueDay().length() - 1;
        styledText.setSize(infoStartIndex, resultData.getContinueDay().length(), 0, 22, true);
        styledText.setColor(infoStartIndex, resultData.getContinueDay().length(), Color.argb(255,255,126,0), null);
        infoText.setText(styledText);
        
        // Params 0 to 4 fill day slots 1 to 5 in order; each slot gets its icon here and its title
        // below.
        imageLoader.displayImage(((SignInParam) resultData.getParams().get(0)).getAwardIconUrl(), dayIcon1, displayOptions);
        imageLoader.displayImage(((SignInParam) resultData.getParams().get(1)).getAwardIconUrl(), dayIcon2, displayOptions);
        imageLoader.displayImage(((SignInParam) resultData.getParams().get(2)).getAwardIconUrl(), dayIcon3, displayOptions);
        imageLoader.displayImage(((SignInParam) resultData.getParams().get(3)).getAwardIconUrl(), dayIcon4, displayOptions);
        imageLoader.displayImage(((SignInParam) resultData.getParams().get(4)).getAwardIconUrl(), dayIcon5, displayOptions);
        dayLabel1.setText(((SignInParam) resultData.getParams().get(0)).getTitle());
        dayLabel2.setText(((SignInParam) resultData.getParams().get(1)).getTitle());
        dayLabel3.setText(((SignInParam) resultData.getParams().get(2)).getTitle());
        dayLabel4.setText(((SignInParam) resultData.getParams().get(3)).getTitle());
        dayLabel5.setText(((SignInParam) resultData.getParams().get(4)).getTitle());
        
        // Only "Y" marks today as signed: the button turns grey, becomes unclickable and is
        // relabelled. Any other value, including null, leaves it clickable.
        if ("Y".equals(resultData.getTodaySignIn())) {
            signButton.setTextColor(Color.parseColor("#999999"));
            signButton.setClickable(false);
            signButton.setText("已签到");
        } else {
            signButton.setBackgroundResource(R.drawable.livelist_joinlive_selector);
            signButton.setClickable(true);
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signin_back:
                finish();
                break;
            case R.id.sign_button:
                // Disabled before the check so repeated taps cannot start another one; nothing in
                // this class turns it back on.
                signButton.setClickable(false);
                doSign();
                break;
        }
    }
    
    public void doSign() {
        checkBindAndSign();
    }
    
    public void checkBindAndSign() {
        // With no current user only a toast appears, and the button stays disabled.
        if (ApiConstants.currentUser == null) {
            Toast.makeText(SigninActivity.this, "用户信息不健全", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("zhangsan", "********user bindphone number is " + ApiConstants.currentUser.mobilePhone + "***");
            // mobilePhone must be non-null here, because trim is called on it directly; a value of
            // only spaces counts as unbound.
            if (TextUtils.isEmpty(ApiConstants.currentUser.mobilePhone.trim())) {
                Intent intent = new Intent();
                intent.setClass(SigninActivity.this, SignBindPhoneActivity.class);
                startActivity(intent);
                // This screen closes after opening the bind prompt, so the user returns elsewhere
                // rather than to this page.
                finish();
            } else {
                requestSignIn();
            }
        }
    }
 
    
    public void requestSignIn() {
        // The reply goes to SigninCallback, which is given this activity.
        RequestManager.getInstance().openUrl("usersignin", ParamBuilder.buildUserSignInParams(), new SigninCallback(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
