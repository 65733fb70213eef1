/*
 * Lets the member edit profile fields and change the phone number. Text fields are edited in
 * separate activities, launched for a result with the currently shown value in the "content"
 * extra. The avatar comes from the album or the camera, is uploaded to OSS, and is saved as its
 * object name. Every change goes through save, which sends all four fields (nick, avatar, sex,
 * birthday) from the cached member with one replaced, then updates the cache and redraws. Age is
 * shown as derived from a birthday in epoch seconds, and an edited age is turned back into a
 * birthday.
 */
package com.torrato.english.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lxj.xpopup.XPopup;
import com.torrato.english.R;
import com.torrato.english.model.BaseModel;
import com.torrato.english.model.ResultsModel;
import com.torrato.english.model.english.MemberModel;
import com.torrato.english.oss.OssManager;
import com.torrato.english.oss.Ossutil;
import com.torrato.english.system.DatasStore;
import com.torrato.english.xpopup.SelectPhotoPop;

import foundation.base.activity.BaseActivity;
import foundation.callback.ICallback1;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;

/**
 * 个人资料：头像、昵称、年龄、性别（通过 MemberIndex/edit_member_info 保存），以及更换手机号。
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult and for the camera permission request; they must
     * stay distinct because onActivityResult and onRequestPermissionsResult switch on them.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_AGE = 2;
    private static final int REQUEST_GENDER = 3;
    private static final int REQUEST_ALBUM = 4;
    private static final int REQUEST_CAMERA = 5;
    private static final int PERMISSION_CAMERA = 6;

    private ImageView ivAvatar;
    private TextView tvNick;
    private TextView tvAge;
    private TextView tvGender;
    private TextView tvMobile;

    public static void into(Context context) {
        context.startActivity(new Intent(context, MyInfoActivity.class));
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("个人资料");
        ivAvatar = findViewById(R.id.iv_info_avatar);
        tvNick = findViewById(R.id.tv_info_nick);
        tvAge = findViewById(R.id.tv_info_age);
        tvGender = findViewById(R.id.tv_info_gender);
        tvMobile = findViewById(R.id.tv_info_mobile);
        int[] ids = {R.id.rl_info_avatar, R.id.rl_info_nick, R.id.rl_info_age, R.id.rl_info_gender, R.id.rl_info_mobile};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 更换手机号后回到这里时也要刷新
        showMember();
    }

    private void showMember() {
        MemberModel member = DatasStore.getCurMember();
        tvNick.setText(member.member_nick);
        tvAge.setText(ageOf(member.member_birthday));
        tvGender.setText(genderOf(member.member_sex));
        tvMobile.setText(TextUtils.isEmpty(member.member_mobile) ? member.member_name : member.member_mobile);
        GlideUtil.getInstance().loadCircleImage(this, ivAvatar, member.member_avatar, R.mipmap.not_login_avatar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_info_avatar:
                // The popup only reports the choice. The image itself comes from openAlbum or
                // openCamera, and both deliver their results to onActivityResult.
                new XPopup.Builder(this)
                        .asCustom(new SelectPhotoPop(this, new ICallback1<Integer>() {
                            @Override
                            public void callback(Integer type) {
                                // 1 相册，2 拍照
                                if (type == 1) {
                                    openAlbum();
                                } else {
                                    openCamera();
                                }
                            }
                        }))
                        .show();
                break;
            case R.id.rl_info_nick:
                edit(EditNameActivity.class, tvNick.getText().toString(), REQUEST_NAME);
                break;
            case R.id.rl_info_age:
                edit(EditAgeActivity.class, tvAge.getText().toString(), REQUEST_AGE);
                break;
            case R.id.rl_info_gender:
                edit(EditGenderActivity.class, tvGender.getText().toString(), REQUEST_GENDER);
                break;
            case R.id.rl_info_mobile:
                ChangeMobileActivity.into(this);
                break;
        }
    }

    /**
     * Passes the value as currently displayed, so the age editor receives the computed age string
     * (possibly empty) rather than the stored birthday.
     */
    private void edit(Class<?> editor, String content, int requestCode) {
        Intent intent = new Intent(this, editor);
        intent.putExtra("content", content);
        startActivityForResult(intent, requestCode);
    }

    private void openAlbum() {
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法打开相册");
        }
    }

    private void openCamera() {
        // Without camera permission it requests it and returns; onRequestPermissionsResult calls
        // this method again once permission is granted, and the check then passes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
            return;
        }
        try {
            // ACTION_IMAGE_CAPTURE without an output URI returns only a small thumbnail Bitmap in
            // the "data" extra, which onActivityResult reads.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法打开相机");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtil.showToast("需要相机权限");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and editors return no OK result and change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Each case sends the cached values for the fields it does not edit, so one edit never
        // blanks another field.
        MemberModel m = DatasStore.getCurMember();
        switch (requestCode) {
            case REQUEST_NAME:
                save(data.getStringExtra("name"), m.member_avatar, m.member_sex, m.member_birthday);
                break;
            case REQUEST_AGE:
                // The editor returns an age string; for example "20" becomes the epoch seconds of
                // today's date twenty years ago.
                save(m.member_nick, m.member_avatar, m.member_sex, birthdayOf(Integer.parseInt(data.getStringExtra("age"))));
                break;
            case REQUEST_GENDER:
                // Any answer other than "男" is stored as 2.
                save(m.member_nick, m.member_avatar, "男".equals(data.getStringExtra("gender")) ? 1 : 2, m.member_birthday);
                break;
            case REQUEST_ALBUM:
                try {
                    // Copies the picked image fully into memory in 8192-byte chunks before upload;
                    // any failure while opening or reading lands in the catch and shows a toast.
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    uploadAvatar(out.toByteArray());
                } catch (Exception e) {
                    ToastUtil.showToast("读取图片失败");
                }
                break;
            case REQUEST_CAMERA:
                // The thumbnail is re-encoded as JPEG at quality 90; if there are no extras or no
                // bitmap, nothing is uploaded and nothing is shown.
                Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    uploadAvatar(out.toByteArray());
                }
                break;
        }
    }

    /**
     * 头像传到 OSS 后，以对象名保存（edit_member_info 会把它转成 OSS 地址）
     */
    private void uploadAvatar(byte[] data) {
        // The object name joins the member id and the current milliseconds (member 42 at 123456
        // gives avatar/42_123456.jpg), so each upload gets a new key.
        final String object = "avatar/" + DatasStore.getCurMember().member_id + "_" + System.currentTimeMillis() + ".jpg";
        showLoading("上传中...");
        OssManager.initOSS();
        OssManager.getOssService().asyncPutImage(object, data, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Both outcomes touch views and start the save request, so they are posted to the
                // UI thread with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        MemberModel m = DatasStore.getCurMember();
                        // The cached nick, sex and birthday are resent, with the new object name
                        // as the avatar.
                        save(m.member_nick, object, m.member_sex, m.member_birthday);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.showToast("头像上传失败");
                    }
                });
            }
        });
    }

    /**
     * Sex is sent as a string, for example 1 becomes "1". On success the cache takes the sent
     * values, with the avatar passed through getOssUrlAvatar, before the screen is redrawn.
     */
    private void save(final String nick, final String avatar, final int sex, final String birthday) {
        new MemberModel().edit_member_info(DatasStore.getCurMember().key, nick, avatar, String.valueOf(sex), birthday,
                new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object back) {
                        hideLoading();
                        MemberModel m = DatasStore.getCurMember();
                        m.member_nick = nick;
                        m.member_avatar = new Ossutil().getOssUrlAvatar(avatar);
                        m.member_sex = sex;
                        m.member_birthday = birthday;
                        DatasStore.setCurMember(m);
                        showMember();
                        ToastUtil.showToast("保存成功");
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }

    /** member_sex：1 男，2 女，其它未设置 */
    private static String genderOf(int sex) {
        return sex == 1 ? "男" : sex == 2 ? "女" : "";
    }

    /** member_birthday 为秒数，空或 0 时不显示年龄 */
    private static String ageOf(String birthday) {
        long seconds;
        try {
            seconds = Long.parseLong(birthday);
        } catch (NumberFormatException e) {
            return "";
        }
        if (seconds <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        // Seconds are turned into milliseconds in long arithmetic, because seconds is a long.
        birth.setTimeInMillis(seconds * 1000);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // 今年生日还没到就减一岁
        int monthNow = now.get(Calendar.MONTH);
        int monthBirth = birth.get(Calendar.MONTH);
        // Worked case: born 15 June, today 10 June, years differ by 20; the month is the same and
        // the day is earlier, so the age becomes 19.
        if (monthNow < monthBirth || (monthNow == monthBirth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A zero or negative result, such as a birthday later this year or in the future, shows as
        // blank.
        return age > 0 ? String.valueOf(age) : "";
    }

    /** 年龄换成生日：今天往前推 age 年，秒数 */
    private static String birthdayOf(int age) {
        Calendar calendar = Calendar.getInstance();
        // Keeps today's month and day, so ageOf gives back the same age on the same day; for
        // example age 20 gives today's date twenty years earlier, in seconds.
        calendar.add(Calendar.YEAR, -age);
        return String.valueOf(calendar.getTimeInMillis() / 1000);
    }
}
