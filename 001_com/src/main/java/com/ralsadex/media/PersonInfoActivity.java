/*
 * Lets the user edit their profile one field at a time. A row click stores the field's number in
 * pickType, then opens a dialog or starts an activity for result. The chosen value goes to
 * saveProfile, which builds edit params from pickType and sends a "userinfoedit" request with
 * saveCallback. applyResult, which reads pickType again, updates the row and the cached userInfo.
 * Avatar edits run gallery or camera, then crop, an MD5 "filequery", onSignatureEdited and a save.
 * pickType is one shared field, so a new edit begun before the last save is applied changes which
 * row applyResult updates.
 */
package com.ralsadex.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralsadex.media.app.common.ApiConstants;
import com.ralsadex.media.app.entity.UserInfo;
import com.ralsadex.media.app.parser.ParamBuilder;
import com.ralsadex.media.app.net.ImageLoadTask;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.net.UploadTask;
import com.ralsadex.media.app.util.AreaRegistry;
import com.ralsadex.media.app.util.FileMd5Utils;
import com.ralsadex.media.app.util.StorageUtil;
import com.ralsadex.media.app.util.StringUtil;
import com.ralsadex.media.app.util.ToastUtil;
import com.ralsadex.media.app.widget.AgePickerDialog;
import com.ralsadex.media.app.widget.IndustryDialog;
import com.ralsadex.media.app.widget.LoadingDialog;
import com.ralsadex.media.app.widget.NicknameDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PersonInfoActivity extends BaseActivity implements android.view.View.OnClickListener, PayResultCallback
{

    /**
     * Runs ImageLoadTask into avatarView with userLogoUrl as its only argument; userInfo must be
     * non-null, which showUserInfo checks before calling it.
     */
    private void loadAvatar()
    {
        ImageLoadTask imageloadtask = new ImageLoadTask(avatarView, true);
        String as[] = new String[1];
        as[0] = userInfo.userLogoUrl;
        imageloadtask.execute(as);
    }

    /**
     * Asks the server for "userinfo" with params built for "11"; the response goes to a
     * PersonInfoLoadCallback that holds this activity.
     */
    private void loadUserInfo()
    {
        LoadTask loadtask = new LoadTask();
        loadtask.setCallback(new PersonInfoLoadCallback(this));
        String as[] = new String[2];
        as[0] = "userinfo";
        as[1] = ParamBuilder.buildQueryParams("11", "userinfo");
        loadtask.execute(as);
    }

    /**
     * Becomes true only through markChanged; onDestroy reads it to decide whether to notify other
     * screens.
     */
    public boolean isInfoChanged()
    {
        return infoChanged;
    }

    /**
     * Takes the four characters at indexes 3 to 6 and replaces every copy of them with "****". For
     * example "13812345678" gives "1234" and so "138****5678", while "11111111111" gives
     * "********111". Null returns "" and a string shorter than 7 characters throws.
     */
    private String maskPhone(String s)
    {
        if (s == null)
        {
            return "";
        } else
        {
            String as[] = new String[1];
            as[0] = s.subSequence(3, 7).toString();
            String s1 = "****";
            return s.replace(as[0], s1);
        }
    }

    /**
     * With no userInfo only the gender row is set, to the default literal also used when gender is
     * null. The birthday value fills industryText and constellationName fills professionText,
     * following the tv_birthday and tv_constellation ids.
     */
    private void showUserInfo()
    {
        if (userInfo == null)
        {
            genderText.setText("\u5973");
            return;
        }
        TextView textview1 = genderText;
        String s1;
        if (userInfo.gender == null)
            s1 = "\u5973";
        else
            s1 = userInfo.gender;
        textview1.setText(s1);
        nicknameText.setText(userInfo.nickname);
        loadAvatar();
        industryText.setText(userInfo.birthday);
        professionText.setText(userInfo.constellationName);
        locationText.setText(userInfo.area);
        if (!StringUtil.isEmpty(userInfo.mobilePhone))
        {
            phoneText.setText(maskPhone(userInfo.mobilePhone));
            return;
        } else
        {
            phoneText.setText(getString(R.string.phone_not_bound));
            return;
        }
    }

    /**
     * Must run after onCreate sets context and inflater, because the loading dialog is built with
     * context. avatarPath is the cache file that the gallery pick and crop write and that
     * uploadAvatar hashes and applyResult decodes.
     */
    private void initViews()
    {
        findViewById(R.id.rl_avatar).setOnClickListener(this);
        findViewById(R.id.rl_nick_name).setOnClickListener(this);
        findViewById(R.id.rl_gender).setOnClickListener(this);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        findViewById(R.id.rl_constellation).setOnClickListener(this);
        phoneRow = findViewById(R.id.rl_phone);
        phoneRow.setOnClickListener(this);
        findViewById(R.id.rl_area).setOnClickListener(this);
        genderText = (TextView)findViewById(R.id.tv_gender);
        avatarView = (ImageView)findViewById(R.id.iv_avatar);
        nicknameText = (TextView)findViewById(R.id.tv_nick_name);
        industryText = (TextView)findViewById(R.id.tv_birthday);
        professionText = (TextView)findViewById(R.id.tv_constellation);
        locationText = (TextView)findViewById(R.id.tv_area);
        phoneText = (TextView)findViewById(R.id.tv_phone);
        avatarPath = StorageUtil.getCacheFile("_userhead.jpg").getAbsolutePath();
        saveCallback = new PersonInfoSaveCallback(this);
        loadingDialog = new LoadingDialog(context, false);
        loadingDialog.setMessage("\u6b63\u5728\u68c0\u6d4b...");
        showUserInfo();
    }

    /**
     * Only the one literal maps to "0"; any other value, null included, maps to "1".
     */
    private String genderCode(String s)
    {
        String s1;
        if ("\u5973".equals(s))
            s1 = "0";
        else
            s1 = "1";
        return s1;
    }

    /**
     * Takes the numeric suffix after "-" in the selected code as a 1-based index into the registry list
     * and keeps the text before the first full-width parenthesis. A code without "-", a
     * non-numeric suffix or an index past the list end throws.
     */
    private String lookupIndustryName(String s)
    {
        int i = parseCodeIndex(s);
        List list = AreaRegistry.getItems();
        // For a code ending in "-3" this reads list index 2, the third registry entry.
        return ((String)list.get(i - 1)).split("\uff08")[0];
    }

    /**
     * Reads element 1 after splitting on "-", so "a-12" and "a-12-b" both give 12 and "-5" gives
     * 5; a non-numeric part throws NumberFormatException.
     */
    private int parseCodeIndex(String s)
    {
        return Integer.parseInt(s.split("-")[1]);
    }

    /**
     * pickType is set even when the dialog is already showing. The stored birthday is passed to
     * the dialog only after show() and only when present.
     */
    private void showIndustryDialog()
    {
        pickType = 4;
        if (industryDialog == null)
        {
            industryDialog = new IndustryDialog(context, new ConfirmFieldClickListener(this));
        }
        if (!industryDialog.isShowing())
        {
            industryDialog.show();
            if (userInfo != null && userInfo.birthday != null)
            {
                industryDialog.setDate(userInfo.birthday);
            }
        }
    }

    /**
     * The stored constellation is used directly as the dialog selection and must parse as an
     * int.
     */
    private void showAgeDialog()
    {
        pickType = 5;
        if (ageDialog == null)
        {
            // Built once and reused, so every later open keeps this listener and its earlier
            // state.
            ageDialog = new AgePickerDialog(context, new ConfirmSecondFieldClickListener(this));
        }
        if (!ageDialog.isShowing())
        {
            ageDialog.show();
            if (userInfo != null && userInfo.constellation != null)
            {
                ageDialog.selectItem(Integer.parseInt(userInfo.constellation));
            }
        }
    }

    /**
     * Built once from the shared option layout, 400 px wide with height -2 (WRAP_CONTENT); each of
     * the two options has its own listener that receives this activity.
     */
    private void showGenderDialog()
    {
        pickType = 3;
        if (genderDialog == null)
        {
            View view = inflater.inflate(R.layout.option_dialog, null);
            genderDialog = new Dialog(context, R.style.option_dialog_style);
            genderDialog.setContentView(view, new ViewGroup.LayoutParams(400, -2));
            View view1 = view.findViewById(R.id.option_one);
            ((TextView)view1).setText("\u7537");
            view1.setOnClickListener(new MaleGenderClickListener(this));
            View view2 = view.findViewById(R.id.option_two);
            ((TextView)view2).setText("\u5973");
            view2.setOnClickListener(new FemaleGenderClickListener(this));
        }
        if (!genderDialog.isShowing())
            genderDialog.show();
    }

    /**
     * Without userInfo it returns before setting pickType, so the previous value stays. Each time
     * the dialog is shown its text is reset from the displayed nickname, so reopening shows the
     * last applied name, not the constructor value.
     */
    private void showNicknameDialog()
    {
        if (userInfo == null)
            return;
        pickType = 2;
        if (nicknameDialog == null)
        {
            nicknameDialog = new NicknameDialog(context, userInfo.nickname, new NicknameSaveListener(this));
        }
        if (!nicknameDialog.isShowing())
        {
            nicknameDialog.show();
            nicknameDialog.setNickname(nicknameText.getText().toString().trim());
        }
    }

    /**
     * Uses the same option layout at 540 px wide. The first call builds the dialog and shows it at
     * once; later calls show it only when it is hidden.
     */
    private void showAvatarDialog()
    {
        pickType = 1;
        if (avatarDialog == null)
        {
            View view = inflater.inflate(R.layout.option_dialog, null);
            avatarDialog = new Dialog(context, R.style.option_dialog_style);
            avatarDialog.setContentView(view, new ViewGroup.LayoutParams(540, -2));
            view.findViewById(R.id.option_one).setOnClickListener(new PersonInfoDialogCancelListener(this));
            view.findViewById(R.id.option_two).setOnClickListener(new PersonInfoDialogOtherListener(this));
            avatarDialog.show();
            return;
        }
        if (!avatarDialog.isShowing())
        {
            avatarDialog.show();
            return;
        } else
        {
            return;
        }
    }

    /**
     * Request code 6 matches the branch in onActivityResult that takes result code 7. The bound
     * number is passed only when it is non-empty. The title depends on whether the displayed phone
     * text equals the literal s3.
     */
    private void openPhoneEdit()
    {
        pickType = 7;
        Intent intent = new Intent(context, BoundedPhoneAct.class);
        String s1;
        if (userInfo != null)
        {
            String s = userInfo.mobilePhone;
            if (!TextUtils.isEmpty(s))
            {
                intent.putExtra("phone", s);
            }
        }
        String s3 = "\u672a\u7ed1\u5b9a";
        String s4 = phoneText.getText().toString().trim();
        if (s3.equals(s4))
            s1 = "\u7ED1\u5B9A\u624B\u673A";
        else
            s1 = "\u66F4\u6362\u624B\u673A";
        intent.putExtra("title", s1);
        intent.putExtra("tag", "modification");
        ((Activity) context).startActivityForResult(intent, 6);
    }

    /**
     * A location extra is sent only when userInfo.area is non-empty. The value picked last in this
     * screen is preferred over the stored area. Request code 4 pairs with result code 5 in
     * onActivityResult.
     */
    private void openLocationPicker()
    {
        pickType = 6;
        Intent intent = new Intent(context, AreaSelectedActivity.class);
        if (userInfo != null)
        {
            String s = userInfo.area;
            if (!TextUtils.isEmpty(s))
            {
                if (location != null && location != "" && location != " ")
                {
                    intent.putExtra("location", location);
                } else
                {
                    intent.putExtra("location", s);
                }
            }
        }
        ((Activity) context).startActivityForResult(intent, 4);
    }

    /**
     * Asks the picker to crop to a 1:1, 180x180 JPEG written to avatarPath, with return-data
     * false, so the image arrives as that file. Request code 1 then leads to the upload through
     * onCropResult.
     */
    final void pickFromGallery()
    {
        Intent intent = new Intent("android.intent.action.PICK", null);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(new File(avatarPath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * The photo is written to userhead.jpg in the image directory, the same path onCaptureDone
     * crops from. That path is a different file from avatarPath.
     */
    final void takePhoto()
    {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(StorageUtil.getImageDir().getAbsolutePath()));
        intent.putExtra("output", Uri.fromFile(new File(stringbuilder.append("/").toString(), "userhead.jpg")));
        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * Crops the given image to a 180x180 JPEG at avatarPath. Any existing file there is deleted
     * first and the delete result is ignored; request code 3 leads to the upload.
     */
    private void cropImage(Uri uri)
    {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, getString(R.string.crop_image_type));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);
        intent.putExtra("return-data", false);
        File file;
        if ((new File(avatarPath)).exists())
        {
            file = new File(avatarPath);
            boolean flag = file.delete();
        }
        intent.putExtra("output", Uri.fromFile(new File(avatarPath)));
        intent.putExtra("outputFormat", android.graphics.Bitmap.CompressFormat.JPEG.toString());
        ((Activity) context).startActivityForResult(intent, 3);
    }

    /**
     * Uploads the file at avatarPath to ApiConstants.fileUploadUrl; failures are reported to a
     * PersonInfoErrorCallback holding this activity. It is not called inside this class.
     */
    final void uploadAvatarFile()
    {
        UploadTask uploadtask = new UploadTask();
        uploadtask.setListener(new PersonInfoErrorCallback(this));
        String as[] = new String[2];
        as[0] = ApiConstants.fileUploadUrl;
        as[1] = avatarPath;
        uploadtask.execute(as);
    }

    /**
     * Hashes the avatar file with MD5 and sends a "filequery" for that hash. fileHash is a field,
     * so when this run computes none, a hash from an earlier run is still sent. If no hash was
     * ever made, no request is sent.
     */
    private void uploadAvatar()
    {
        LoadTask loadtask = new LoadTask();
        File file = new File(avatarPath);
        // If the file is missing, only its folder is created; the file is then not hashed.
        if (!file.exists())
            file.getParentFile().mkdirs();
        if (file.exists())
            try
            {
                fileHash = FileMd5Utils.getMd5(file);
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        if (fileQueryCallback == null)
        {
            fileQueryCallback = new PersonInfoAvatarCallback(this);
        }
        // The callback is created on the first upload and reused on later ones.
        loadtask.setCallback(fileQueryCallback);
        if (fileHash != null)
        {
            String as[] = new String[2];
            as[0] = "filequery";
            as[1] = ParamBuilder.buildFileQueryParams(fileHash);
            loadtask.execute(as);
        }
    }

    // Only the field selected by pickType is filled in.
    private String buildUpdateParams()
    {
        UserInfo userinfo = new UserInfo();
        switch (pickType)
        {
        case 1:
            boolean flag = StringUtil.isEmpty(pendingSignature);
            // The avatar field is sent only when onSignatureEdited stored a non-empty value.
            if (!flag)
            {
                userinfo.userLogoUrl = pendingSignature;
            }
            break;
        case 2:
            userinfo.nickname = nicknameDialog.getNickname();
            // The dialog text is escaped before it goes into the params.
            userinfo.nickname = StringUtil.escapeXml(userinfo.nickname);
            break;
        case 3:
            // Sends the code of the cached userInfo.gender, not a dialog value; applyResult case 3
            // shows that same field.
            userinfo.gender = genderCode(userInfo.gender);
            break;
        case 4:
            // Sends the dialog's date and, only when fillProfessionCode finds a changed name, the
            // code index as constellation.
            fillProfessionCode(userinfo);
            userinfo.birthday = industryDialog.getDate();
            break;
        case 5:
        {
            userinfo.constellation = ageDialog.getSelectedValue();
            break;
        }
        case 6:
            userinfo.area = location;
            break;
        case 7:
            userinfo.mobilePhone = phone;
            break;
        default:
            break;
        }
        return ParamBuilder.buildEditParams("11", "userinfoedit", userinfo);
    }

    /**
     * Sends the index only when the registry name for the dialog's code differs from the shown
     * profession text. For example, if the code ends in "-7" and entry 7 already matches the row,
     * constellation stays unset.
     */
    private void fillProfessionCode(UserInfo userinfo)
    {
        IndustryDialog industrydialog = industryDialog;
        String s = industrydialog.getDate();
        String s1 = lookupIndustryName(s);
        String s2 = professionText.getText().toString().trim();
        if (!s1.equals(s2))
        {
            userinfo.constellation = new StringBuilder().append(parseCodeIndex(industryDialog.getDate())).toString();
        }
    }

    private void markChanged()
    {
        infoChanged = true;
        // The caller gets the result when this screen finishes, so it is set as soon as a field changes.
        setResult(3, new Intent().putExtra("update_flag", true));
    }

    /**
     * Closes the loading dialog before showing the toast.
     */
    final void showMessage(String s)
    {
        loadingDialog.dismiss();
        ToastUtil.show(context, s);
    }

    /**
     * Stores the returned avatar identifier and saves it right away as the userLogoUrl field.
     */
    final void onSignatureEdited(String s)
    {
        pendingSignature = s;
        saveProfile(true);
    }

    public void onCropResult()
    {
        uploadAvatar();
    }

    /**
     * Crops the file that takePhoto asked the camera to write.
     */
    public void onCaptureDone()
    {
        StringBuilder stringbuilder = new StringBuilder(String.valueOf(StorageUtil.getImageDir().getAbsolutePath()));
        cropImage(Uri.fromFile(new File(stringbuilder.append("/").toString(), "userhead.jpg")));
    }

    /**
     * A false flag does nothing, so callers pass their "value changed" test straight in. An empty
     * param string sends no request.
     */
    public void saveProfile(boolean flag)
    {
        if (flag)
        {
            LoadTask loadtask = new LoadTask();
            loadtask.setCallback(saveCallback);
            String s = buildUpdateParams();
            boolean flag1 = StringUtil.isEmpty(s);
            if (!flag1)
            {
                String as[] = new String[2];
                as[0] = "userinfoedit";
                as[1] = s;
                loadtask.execute(as);
            }
        }
    }

    /**
     * location is stored even when it equals the failure literal. In that case no save is made;
     * otherwise it saves only when the value differs from the displayed area.
     */
    public void onLocationSelected(String s)
    {
        location = s;
        if (!"\u5B9A\u4F4D\u5931\u8D25".equals(s))
        {
            saveProfile(!s.equals(locationText.getText().toString().trim()));
        }
    }

    /**
     * The new number is compared with the displayed text, which is the masked form. So new
     * "13812345678" against shown "138****5678" differs and the save runs.
     */
    public void onPhoneChanged(String s)
    {
        phone = s;
        TextView textview = phoneText;
        String s1 = textview.getText().toString().trim();
        saveProfile(!s.equals(s1));
        return;
    }

    /**
     * Runs the update for the field in pickType. Only cases 1 to 3 call markChanged, so only
     * avatar, nickname or gender edits set the result and trigger the onDestroy notification.
     */
    final void applyResult()
    {
        loadingDialog.dismiss();
        switch (pickType)
        {
        case 1:
        {
            markChanged();
            // Shows the cropped file from avatarPath, not the server copy.
            avatarView.setImageBitmap(BitmapFactory.decodeFile(avatarPath));
            break;
        }
        case 2:
        {
            NicknameDialog nicknamedialog = nicknameDialog;
            if (nicknamedialog != null)
                nicknameDialog.dismiss();
            nicknameDialog.saveOriginalNickname();
            markChanged();
            nicknameText.setText(nicknameDialog.getNickname());
            break;
        }
        case 3:
        {
            markChanged();
            genderText.setText(userInfo.gender);
            break;
        }
        case 4:
        {
            // Keeps the cached userInfo in step with the dialog, so a later save or dialog open
            // uses the new date, name and index.
            userInfo.birthday = industryDialog.getDate();
            String s3 = lookupIndustryName(industryDialog.getDate());
            userInfo.constellationName = s3;
            userInfo.constellation = new StringBuilder(String.valueOf(parseCodeIndex(industryDialog.getDate()))).toString();
            industryText.setText(industryDialog.getDate());
            professionText.setText(s3);
            break;
        }
        case 5:
        {
            professionText.setText(ageDialog.getSelectedName());
            break;
        }
        case 6:
        {
            locationText.setText(location);
            // When location is the failure literal object, the area row is cleared after being
            // set.
            if (location == "\u5B9A\u4F4D\u5931\u8D25")
            {
                locationText.setText("");
            }
            break;
        }
        case 7:
        {
            phoneText.setText(maskPhone(phone));
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Codes 1 (gallery) and 3 (crop) both end in the upload when data is returned. Camera code
        // 2 crops only when the capture was taken, not when it was cancelled.
        if (i != 1 && i != 3)
        {
            if (2 == i && j == RESULT_OK)
            {
                onCaptureDone();
            } else
            if (4 == i && 5 == j)
            {
                // Location picker request 4 with result code 5; the extra is read only when data
                // is present.
                if (intent != null)
                {
                    onLocationSelected(intent.getStringExtra("location"));
                }
            } else
            if (6 == i && 7 == j && intent != null)
            {
                onPhoneChanged(intent.getStringExtra("phone"));
            }
        } else
        if (intent != null)
        {
            onCropResult();
        }
    }

    @Override
    public void onClick(View view)
    {
        // The back button finishes without saving; every other case opens the editor for one
        // field.
        switch (view.getId())
        {
        case R.id.rl_birthday: 
            showIndustryDialog();
            break;

        case R.id.rl_constellation: 
            showAgeDialog();
            break;

        case R.id.title_back_btn: 
            finish();
            break;

        case R.id.rl_avatar: 
            showAvatarDialog();
            break;

        case R.id.rl_nick_name: 
            showNicknameDialog();
            break;

        case R.id.rl_gender: 
            showGenderDialog();
            break;

        case R.id.rl_phone: 
            openPhoneEdit();
            break;

        case R.id.rl_area: 
            openLocationPicker();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        // Feature 1 is requested before super.onCreate and setContentView, as Android requires for
        // window features.
        requestWindowFeature(1);
        super.onCreate(bundle);
        setContentView(R.layout.activity_person_info);
        setPageName(getString(R.string.person_info_title));
        // Registers with MyApplication; onDestroy removes this same registration.
        MyApplication.getInstance().addMainInterface(this);
        inflater = LayoutInflater.from(this);
        context = this;
        if (imageOptions == null)
        {
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).cacheInMemory(true)
                    .showImageForEmptyUri(R.drawable.video_head).showImageOnFail(R.drawable.video_head)
                    .showImageOnLoading(R.drawable.video_head).bitmapConfig(android.graphics.Bitmap.Config.RGB_565).build();
        }
        Intent intent = getIntent();
        // The profile comes from the "user_info" extra, and initViews shows it at once.
        // loadUserInfo is started before that and also queries the server.
        userInfo = (UserInfo)intent.getSerializableExtra("user_info");
        ((TextView)findViewById(R.id.title_content_tv)).setText(getString(R.string.person_info_title));
        findViewById(R.id.title_back_btn).setOnClickListener(this);
        loadUserInfo();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        // The activity is always unregistered; the notification is sent only when a field was
        // changed (markChanged has set the result by then).
        super.onDestroy();
        MyApplication.getInstance().removeMainInterface(this);
        if (!isInfoChanged())
        {
            return;
        }
        Intent intent1 = new Intent();
        intent1.putExtra("update_flag", true);
        setResult(3, intent1);
        // The notification uses code 4 and needs both the RESID and ACTION extras; the same update
        // intent is passed along.
        String s1 = getIntent().getStringExtra("RESID");
        if (s1 != null)
        {
            String s2 = getIntent().getStringExtra("ACTION");
            if (s2 != null)
            {
                MyApplication.getInstance().notifyMainInterfaces(4, s2, getIntent().getStringExtra("RESID"), intent1);
            }
        }
    }

    /**
     * Only code 6 is handled: it shows the logged-out toast, finishes, and sends code 10 for
     * "MeActivity" to the registered screens.
     */
    @Override
    public void onResult(int i, String s, String s1)
    {
        if (i != 6)
        {
            return;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.account_logged_out), Toast.LENGTH_SHORT).show();
        this.finish();
        ((MyApplication) getApplication()).notifyMainInterfaces(10, "MeActivity", null, null);
    }

    @Override
    public void onResultWithIntent(int i, String s, String s1, Intent intent)
    {
    }

    DisplayImageOptions imageOptions;
    private LayoutInflater inflater;
    private final int requestPickImage = 1;
    private final int requestCaptureImage = 2;
    private final int requestCrop = 3;
    private final int requestLocation = 4;
    private final int locationResultCode = 5;
    private final int requestPhone = 6;
    private final int phoneResultCode = 7;
    // Field being edited: 1 avatar, 2 nickname, 3 gender, 4 industry, 5 profession, 6 location, 7 phone.
    private int pickType = -1;
    Dialog avatarDialog;
    Dialog genderDialog;
    AgePickerDialog ageDialog;
    NicknameDialog nicknameDialog;
    IndustryDialog industryDialog;
    Context context;
    /**
     * Shared path for the gallery output, crop output, MD5 hash, upload and avatar display.
     */
    String avatarPath;
    /**
     * Last MD5 computed by uploadAvatar; it is kept across avatar edits.
     */
    String fileHash;
    private PersonInfoSaveCallback saveCallback;
    private PersonInfoAvatarCallback fileQueryCallback;
    private LoadingDialog loadingDialog;
    UserInfo userInfo;
    ImageView avatarView;
    private TextView nicknameText;
    TextView genderText;
    TextView industryText;
    TextView professionText;
    private TextView locationText;
    private TextView phoneText;
    private View phoneRow;
    /**
     * Last location from the picker; openLocationPicker prefers it and case 6 saves it.
     */
    private String location;
    private String phone;
    private boolean enabled = true;
    private boolean infoChanged = false;
    /**
     * Avatar value set by onSignatureEdited and sent by case 1 of buildUpdateParams.
     */
    private String pendingSignature;
}
