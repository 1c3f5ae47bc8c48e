/*
 * Edits the signed-in user's profile: on start it fetches the profile through SelfCenterPresenter
 * and fills the form, and the title bar's right button reads the form back into fields and sends
 * them to be saved. An avatar change runs as a chain of activity results, either camera capture
 * then crop, or gallery pick then crop, after which the cropped bitmap is shown, Base64-encoded
 * and uploaded. The presenter calls back into showUserData, setUserData and saveAvatarData. The
 * token, portrait and imageuri fields carry state between these steps, so an uploaded avatar URL
 * reaches the profile only with the next save.
 */
package com.zalrotro.videocreator.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.Codec;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.LogUtils;

import com.zalrotro.videocreator.R;
import com.zalrotro.videocreator.manager.SharePreferenceManager;
import com.zalrotro.videocreator.model.PerfectInfoBean;
import com.zalrotro.videocreator.model.UserAvatarBean;
import com.zalrotro.videocreator.model.UserDetailBean;
import com.zalrotro.videocreator.ui.base.XBaseActivity;
import com.zalrotro.videocreator.util.BitmapUtil;
import com.zalrotro.videocreator.util.Constants;
import com.zalrotro.videocreator.util.GsonHelper;
import com.zalrotro.videocreator.util.IconSetUtil;
import com.zalrotro.videocreator.util.PermissionsUtils;
import com.zalrotro.videocreator.util.PickerUtil;
import com.zalrotro.videocreator.util.ToastUtil;
import com.zalrotro.videocreator.util.popupWindow.CustomPopupWindow;
import com.zalrotro.videocreator.view.TitleBarLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SelfCenterActivity extends XBaseActivity<SelfCenterPresenter> implements View.OnClickListener {

    @BindView(R.id.tbl_self_center)
    TitleBarLayout tbl_self_center;
    @BindView(R.id.iv_icon_mine)
    ImageView iv_icon_mine;
    @BindView(R.id.ll_self_name)
    LinearLayout ll_self_name;
    @BindView(R.id.et_self_name)
    EditText et_self_name;
    @BindView(R.id.ll_self_sex)
    LinearLayout ll_self_sex;
    @BindView(R.id.tv_self_sex)
    TextView tv_self_sex;
    @BindView(R.id.ll_self_birthday)
    LinearLayout ll_self_birthday;
    @BindView(R.id.tv_self_birthday)
    TextView tv_self_birthday;
    @BindView(R.id.et_self_city)
    EditText et_self_city;
    @BindView(R.id.et_self_job)
    EditText et_self_job;
    @BindView(R.id.et_self_hobby)
    EditText et_self_hobby;
    @BindView(R.id.et_self_signature)
    EditText et_self_signature;

    /**
     * saveUserMessage fills these fields, and setUserData reads user_name and signature from them
     * after a successful save. showUserData uses local variables with the same names and leaves
     * these fields unchanged.
     */
    String user_name;
    String city;
    String hobbies;
    String profession;
    String signature;

    /**
     * gender keeps its previous value, null at first, when the sex label is neither 女 nor 男.
     * portrait is set from the loaded profile and from avatar uploads, and every save sends it.
     */
    String gender;
    String birthday;
    String email;
    String portrait;


    /**
     * Where the current capture or crop writes its image. cameraPic points it at output.png in the
     * external cache, startPick points it at tempFile, and the EXTRA_OUTPUT result reads the image
     * back from it.
     */
    Uri imageuri;
    String[] permissions;
    CustomPopupWindow popupWindow;

    /**
     * The name is fixed once, when the activity instance is created, and the file sits in the root
     * of external storage.
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(),
            getPhotoFileName());
    File outPutFile;

    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // An empty string is used when no token is stored; the presenter still sends it after
        // "Bearer ". The profile arrives later, asynchronously, in showUserData.
        token = SharePreferenceManager.getInstance().getString("user_token", "");
        getP().loadUserMessage(token);

        tbl_self_center.setTitle("个人资料");
        tbl_self_center.hideDividerView();
        tbl_self_center.setLeftBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tbl_self_center.setRightTextColor(getResources().getColor(R.color.orange));
        tbl_self_center.setRightText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserMessage();
            }
        });

        //请求权限
        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Asks for camera and storage access up front. A refusal only shows a toast through
        // permissionsResult, and the EXTRA_OUTPUT result path checks read access again.
        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);

    }

    /**
     * Called by the presenter with the fetched profile; a null bean or missing member info leaves
     * the form as laid out. The portrait is loaded from the network only when it starts with
     * "http", with icon_mine as placeholder. A non-null portrait without that prefix leaves the
     * image untouched, and a null one shows icon_mine. Gender "0" shows 女, and any other value,
     * null included, shows 男.
     */
    public void showUserData(UserDetailBean bean) {
        if (bean != null) {
            UserDetailBean.ResultBean.MemberInfoBean memberInfo = bean.getResult().getMember_info();
            if (memberInfo != null) {
                String user_name = memberInfo.getUser_name();
                String gender = memberInfo.getGender();
                String birthday = memberInfo.getBirthday();
                String city = memberInfo.getCity();
                portrait = memberInfo.getPortrait();
                if (portrait != null) {
                    if (portrait.startsWith("http")) {
                        ILFactory.getLoader().loadNet(iv_icon_mine, portrait, new ILoader.Options(R.mipmap.icon_mine, 0));
                    }
                } else {
                    iv_icon_mine.setImageResource(R.mipmap.icon_mine);
                }

                String profession = memberInfo.getProfession();
                String hobbies = memberInfo.getHobbies();
                String signature = memberInfo.getSignature();

                et_self_name.setText(user_name);
                if ("0".equals(gender)) {
                    tv_self_sex.setText("女");
                } else {
                    tv_self_sex.setText("男");
                }
                tv_self_birthday.setText(birthday);
                et_self_city.setText(city);
                et_self_job.setText(profession);
                et_self_hobby.setText(hobbies);
                et_self_signature.setText(signature);
            }
        }
    }


    //保存用户修改的信息
    private void saveUserMessage() {
        // Copies the form into fields and maps the sex label back to "0" or "1". The placeholder
        // birthday 未设定 becomes an empty string, and email is always sent empty. These fields must
        // be filled here, before the reply reaches setUserData, because that method caches
        // user_name and signature from them.
        user_name = et_self_name.getText().toString();
        String sex = tv_self_sex.getText().toString();

        if ("女".equals(sex)) {
            gender = "0";
        } else if ("男".equals(sex)) {
            gender = "1";
        }

        if (!"未设定".equals(tv_self_birthday.getText().toString())) {
            birthday = tv_self_birthday.getText().toString();
        } else {
            birthday = "";
        }

        city = et_self_city.getText().toString();
        hobbies = et_self_hobby.getText().toString();
        profession = et_self_job.getText().toString();
        signature = et_self_signature.getText().toString();
        email = "";

        // A null portrait becomes an empty string so the request still carries a value. A
        // non-empty portrait is the URL from the loaded profile or from the last avatar upload.
        if (portrait == null || "".equals(portrait)) {
            portrait = "";
        }
        getP().setUserMessage(token, user_name, portrait, email, birthday, gender, city, hobbies, profession, signature);
    }

    /**
     * Handles the reply to the save request. Only when the code equals Constants.REQUEST_SUCCESS
     * is the user marked logged in, the saved name and signature cached in preferences and the
     * screen closed. Any other code only shows the server's message and keeps the form open for
     * another try.
     */
    public void setUserData(PerfectInfoBean bean) {
        if (bean != null) {
            int code = bean.getCode();
            if (code == Constants.REQUEST_SUCCESS) {
                ToastUtil.showShort(context, bean.getMessage());
                SharePreferenceManager.getInstance().setBoolean("user_isLogin", true);
                SharePreferenceManager.getInstance().setString("user_name", user_name);
                SharePreferenceManager.getInstance().setString("user_sign", signature);
                finish();
            } else {
                ToastUtil.showShort(context, bean.getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the grant results to PermissionsUtils, the helper that issued the request in
        // initData.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public SelfCenterPresenter newP() {
        return new SelfCenterPresenter();
    }

    /**
     * This field is created with the activity instance, so it is ready before initData passes it
     * to PermissionsUtils. A grant needs no action here, and a refusal only shows a toast.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }


        @Override
        public void forbitPermissons() {
            ToastUtil.showShort(SelfCenterActivity.this, "权限不通过!");
        }
    };

    @Override
    @OnClick({R.id.iv_icon_mine, R.id.ll_self_name, R.id.ll_self_sex, R.id.ll_self_birthday})
    public void onClick(View v) {
        // The photo row opens the source chooser. The sex and birthday rows open pickers whose
        // chosen text goes straight into the labels that saveUserMessage reads later.
        switch (v.getId()) {
            case R.id.iv_icon_mine:
                showPopup();
                break;
            case R.id.ll_self_sex:
                PickerUtil.onSexPicker(this, new PickerUtil.DataIntent() {
                    @Override
                    public void intentData(String data) {
                        tv_self_sex.setText(data);
                    }
                });
                break;
            case R.id.ll_self_birthday:
                PickerUtil.onYearMonthDayPicker(this, new PickerUtil.DataIntent() {
                    @Override
                    public void intentData(String data) {
                        tv_self_birthday.setText(data);
                    }
                });
                break;
        }
    }

    /**
     * Starts this screen from act, with the given id stored as the "id" extra.
     */
    public static void openActivity(Activity act, int id) {
        Intent intent = new Intent(act, SelfCenterActivity.class);
        intent.putExtra("id", id);
        act.startActivity(intent);
    }

    /**
     * 使用照相机拍照获取图片
     */

    private void cameraPic() {
        // Recreates output.png in the app's external cache so the camera writes into a fresh empty
        // file. A failure here is only printed, and the capture still starts.
        outPutFile = new File(getExternalCacheDir(), "output.png");
        //判断文件是否存在，存在则删除
        try {
            if (outPutFile.exists()) {
                outPutFile.delete();
            }
            //重新创建一个文件
            outPutFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //版本判断，不低于24时通过provider的方式访问
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 on, a FileProvider content URI under the "fileProvider" authority is
            // used, because a plain file URI cannot be handed to another app there. Older versions
            // pass the file URI directly.
            imageuri = FileProvider.getUriForFile(this, "fileProvider", outPutFile);
        } else {
            imageuri = Uri.fromFile(outPutFile);
        }

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        // The result comes back to onActivityResult as PHONE_CAMERA.
        startActivityForResult(intent, Constants.PHONE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera, picker or crop, are ignored.
        // The cases form two chains: PHONE_CAMERA leads to PHONE_CROP, and SCAN_OPEN_PHONE leads
        // to EXTRA_OUTPUT. Each chain ends by showing and uploading the bitmap.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //使用照相机拍照，前往裁剪
                case Constants.PHONE_CAMERA:
                    // Starts the crop on the captured image, passing the same cache directory and
                    // "output.png" name that cameraPic wrote to.
                    startActivityForResult(IconSetUtil.CutForCamera(SelfCenterActivity.this, getExternalCacheDir().getPath(), "output.png"), Constants.PHONE_CROP);
                    break;
                //裁剪拍照所得图片
                case Constants.PHONE_CROP:
                    // Reads the crop result from IconSetUtil.mCutUri, and try-with-resources
                    // closes the stream. A read error is only printed, and the old avatar stays in
                    // place.
                    try (InputStream in = getContentResolver().openInputStream(IconSetUtil.mCutUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        iv_icon_mine.setImageBitmap(bitmap);
                        saveAvatarURL(token, bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                //获取相册选择的图片，前往裁剪
                case Constants.SCAN_OPEN_PHONE:
                    if (data != null) {
                        setPhoto_Pick(data);
                    }
                    break;

                //获得裁剪结果
                case Constants.EXTRA_OUTPUT:
                    // Without read access, the permissions are requested again and this crop
                    // result is dropped. With access, the image is read from imageuri, which
                    // startPick set to tempFile and setPhoto_Pick passed on as the crop output.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
                    } else {
                        Bitmap bitmap_Pick = null;
                        try (InputStream in = getContentResolver().openInputStream(imageuri)) {
                            bitmap_Pick = BitmapFactory.decodeStream(in);
                            iv_icon_mine.setImageBitmap(bitmap_Pick);
                            saveAvatarURL(token, bitmap_Pick);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 裁剪相册选择的图片
     */
    private void setPhoto_Pick(Intent data) {
        // Sends the picked image to the system crop action, which writes the crop to imageuri. On
        // API 24 and later, the read and write URI grants let the crop app open the picked
        // content.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data.getData(), "image/*");
        intent.putExtra("scale", true);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        startActivityForResult(intent, Constants.EXTRA_OUTPUT);
    }

    /**
     * The quoted PNG is literal text, so the name is "PNG_", then the date as yyyyMMdd, an
     * underscore, the time as HHmmss and ".jpg".
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'PNG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return dateFormat.format(date) + ".jpg";
    }

    public void showPopup() {
        // Shows a full-width popup at the bottom with background level 0.5. The gallery and camera
        // entries dismiss it before starting their flows, and a touch outside also closes it.
        popupWindow = new CustomPopupWindow.Builder(this)
                .setView(R.layout.layout_popup_select_photo)
                .setWidthAndHeight(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CustomPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView tv_photo = view.findViewById(R.id.tv_self_photo);
                        TextView tv_camera = view.findViewById(R.id.tv_self_camera);
                        TextView tv_cancel = view.findViewById(R.id.tv_self_cancel);

                        tv_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                startPick();
                            }
                        });

                        tv_camera.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                cameraPic();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(popupWindow.getContentView(), Gravity.BOTTOM, 0, 0);
    }

    private void startPick() {
        // Sets imageuri to tempFile before launching, so the later crop in setPhoto_Pick writes
        // there. The picker itself gets the gallery content URI, and its result comes back as
        // SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        imageuri = Uri.fromFile(tempFile);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageuri);
        startActivityForResult(intent, Constants.SCAN_OPEN_PHONE);
    }

    public void onAddress2Picker(View view) {
        try {
            ArrayList<Province> data = new ArrayList<>();
            // Parses city2.json from assets into provinces with Gson. Any failure, a missing file
            // included, shows the stack trace as a toast.
            data.addAll(Arrays.asList(GsonHelper.getInstance().getGson().fromJson(ConvertUtils.toString(getAssets().open("city2.json")), Province[].class)));
            AddressPicker picker = new AddressPicker(this, data);
            picker.setShadowVisible(true);
            picker.setTextSizeAutoFit(false);
            picker.setHideProvince(true);
            // Provinces are hidden and 贵州/贵阳/花溪 is preselected. The pick is only shown in a toast
            // and is not written to et_self_city.
            picker.setSelectedItem("贵州", "贵阳", "花溪");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    ToastUtil.showShort(SelfCenterActivity.this, "province : " + province + ", city: " + city + ", county: " + county);
                }
            });
            picker.show();
        } catch (Exception e) {
            ToastUtil.showShort(this, LogUtils.toStackTraceString(e));
        }
    }

    public void saveAvatartoOOS(String token, File file) {

    }

    //保存服务器返回的头像地址
    public void saveAvatarData(UserAvatarBean bean) {
        // Keeps the returned URL in portrait only when the code is 10000. saveUserMessage sends it
        // with the next profile save, so the new avatar joins the profile only when the user
        // confirms.
        if (bean != null) {
            String code = String.valueOf(bean.getCode());
            if (code.equals("10000")) {
                portrait = bean.getResult();
                Log.i("user..", portrait.toString());
            }
        }
    }

    public void saveAvatarURL(String token, Bitmap bitmap) {

        // Encodes the bitmap bytes as Base64. Base64 output contains no colon, so the image/jpeg
        // data-URI prefix is always added. The request sends plat and img_data with the token
        // through the presenter, and the reply comes back to saveAvatarData.
        byte[] bytes = BitmapUtil.getBytes(bitmap);
        String img_data = Codec.BASE64.encodeToString(bytes);

        if (!img_data.startsWith("data:")) {
            img_data = "data:image/jpeg;base64," + img_data;
        }

        Log.i("base64", "..." + img_data);

        Map<String, String> params = new HashMap<String, String>();
        params.put("plat", "ios");
        params.put("img_data", img_data);

        getP().saveAvatarMessage(token, params);
    }

}
