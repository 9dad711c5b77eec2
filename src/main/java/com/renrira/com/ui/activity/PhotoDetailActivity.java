/*
 * Shows one album photo full screen from the serialized photo passed in the intent, and offers
 * actions on it. initView reads the "photo", "position" and "showmore" extras, loads the thumb
 * into the zoomable view, and wires a tap to close the screen and a long press to save. The more
 * button builds a bottom menu whose entries depend on the photo's private flag and status. Delete
 * and make-public send a request and, on success, post a RefreshPhoto event carrying the stored
 * position before finishing. Saving first checks storage permissions and asks for them through a
 * dialog when they are missing.
 */
package com.renrira.com.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renrira.com.R;
import com.renrira.com.base.BaseActivity;
import com.renrira.com.eventbus.RefreshPhoto;
import com.renrira.com.model.AlbumBean;
import com.renrira.com.net.HttpUtils;
import com.renrira.com.net.ReaderParams;
import com.renrira.com.ui.dialog.BottomMenuDialog;
import com.renrira.com.ui.dialog.CameraPermission;
import com.renrira.com.ui.dialog.PublicDialog;
import com.renrira.com.ui.dialog.WaitDialogUtils;
import com.renrira.com.ui.utils.ImageUtil;
import com.renrira.com.ui.utils.MyGlide;
import com.renrira.com.ui.utils.ToastUtil;
import com.renrira.com.ui.view.ZoomView;
import com.renrira.com.ui.view.screcyclerview.SCOnItemClickListener;
import com.renrira.com.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoDetailActivity extends BaseActivity {

    @BindView(R.id.img)
    ZoomView mIvImg;
    @BindView(R.id.btn_more)
    ImageView mBtnMore;
    /**
     * Read from the "photo" extra in initView; its id or thumb is the request parameter for each
     * menu action.
     */
    private AlbumBean.Photo mPhoto;
    /**
     * Index from the "position" extra, 0 when absent; copied into each RefreshPhoto event this
     * screen posts.
     */
    private int position;
    @Override
    public int initContentView() {
        mFullScreen = true;
        return R.layout.activity_photo_detail;
    }

    @Override
    public void initView() {
        mPhoto = (AlbumBean.Photo) getIntent().getSerializableExtra("photo");
        position = getIntent().getIntExtra("position",0);
        // The more button only shows when the opener passes showmore true; INVISIBLE rather than
        // GONE keeps its space in the layout.
        if (getIntent().getBooleanExtra("showmore",false)){
            mBtnMore.setVisibility(View.VISIBLE);
        }else {
            mBtnMore.setVisibility(View.INVISIBLE);
        }
        // The same thumb value is what setCover later sends to the server.
        MyGlide.GlideImageNoSize(mContext,mPhoto.getThumb(),mIvImg);
        mIvImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveImage();
                // Returning true consumes the long press, so it is not also delivered as a click
                // that would finish the activity.
                return true;
            }
        });
        mIvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single tap on the image closes the screen.
                finish();
            }
        });
    }

    @OnClick({R.id.btn_more, R.id.btn_back})
    public void onClick(View view) {
        // Both ids reach here through the binding class; any other id falls through the empty
        // default.
        switch (view.getId()) {
            case R.id.btn_more:
                onMoreClick();
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
        }
    }

    public void onMoreClick(){
        if (mPhoto==null){
            return;
        }
        // A photo with isprivate 1 gets set-public plus delete; otherwise status 1 gets set-cover
        // plus delete, and any other status gets delete alone, so delete is always the last entry.
        List<String> stringList = new ArrayList<>();
        if (mPhoto.getIsprivate()==1){
            stringList.add(LanguageUtil.getString(R.string.photo_set_public));
        }else {
            if (mPhoto.getStatus()==1){
                stringList.add(LanguageUtil.getString(R.string.photo_set_cover));
            }
        }
        stringList.add(LanguageUtil.getString(R.string.ReadHistoryFragment_shangchu));
        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.showBottomMenuDialog(mContext, stringList.toArray(new String[]{}), new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int flag, int position, Object O) {
                // Dispatch compares the tapped label text rather than the position, because the
                // list length and order change with the photo's flags.
                String string = (String) O;
                if (LanguageUtil.getString(R.string.photo_set_public).equals(string)){
                    setPublicPhoto();
                }else if (LanguageUtil.getString(R.string.photo_set_cover).equals(string)){
                    setCover();
                }else if (LanguageUtil.getString(R.string.ReadHistoryFragment_shangchu).equals(string)){
                    deletePhoto();
                }
            }

            @Override
            public void OnItemLongClickListener(int flag, int position, Object O) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String s) {

    }

    @Override
    public void onThemeChanged() {

    }

    private void deletePhoto(){
        // Each request puts a new params object into the inherited mParams field, holding only the
        // photo id here.
        mParams = new ReaderParams(mContext);
        mParams.putExtraParams("photoid",mPhoto.getId());
        // On success shows the response text, posts RefreshPhoto with code 2 and this screen's
        // position, then finishes; onErrorResponse does nothing, so the screen stays open.
        HttpUtils.getInstance().sendRequestRequestParams(mContext, "photo/delPhoto", mParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {

            }

            @Override
            public void onResponse(String response) {
                ToastUtil.show(response);
                RefreshPhoto event = new RefreshPhoto(2);
                event.position = position;
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    private void setCover(){
        // The wait dialog is dismissed in both callbacks, and the screen stays open either way.
        WaitDialogUtils.showDialog(mContext,1);
        mParams = new ReaderParams(mContext);
        mParams.putExtraParams("thumb",mPhoto.getThumb());
        // Sends the photo's thumb rather than its id.
        HttpUtils.getInstance().sendRequestRequestParams(mContext, "anuser/setCover", mParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {
                ToastUtil.show(R.string.VideoRetry_no_net);
                WaitDialogUtils.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                ToastUtil.show(response);
                WaitDialogUtils.dismissDialog();
            }
        });
    }

    private void setPublicPhoto(){
        // The setPublic request is only sent after the user confirms this tip dialog; the boolean
        // passed to onClickConfirm is not read.
        PublicDialog.publicDialogVoid(mContext, LanguageUtil.getString(R.string.app_tips), LanguageUtil.getString(R.string.photo_public_tip),
                LanguageUtil.getString(R.string.app_cancel), LanguageUtil.getString(mContext,R.string.app_confirm)
                , false, new PublicDialog.OnPublicListener() {
                    @Override
                    public void onClickConfirm(boolean is) {
                        mParams = new ReaderParams(mContext);
                        mParams.putExtraParams("photoid",mPhoto.getId());
                        HttpUtils.getInstance().sendRequestRequestParams(mContext, "photo/setPublic", mParams.generateParamsJson(), new HttpUtils.ResponseListener() {
                            @Override
                            public void onErrorResponse(String ex) {

                            }

                            @Override
                            public void onResponse(String response) {
                                ToastUtil.show(response);
                                // Same flow as deletePhoto but with event code 3.
                                RefreshPhoto event = new RefreshPhoto(3);
                                event.position = position;
                                EventBus.getDefault().post(event);
                                finish();
                            }
                        });

                    }
                });
    }

    private void showDialog() {
        BottomMenuDialog dialog = new BottomMenuDialog();
        // A single-entry menu, so position 0 is the save item.
        dialog.showBottomMenuDialog(mContext, new String[]{LanguageUtil.getString(mContext, R.string.save)}, new SCOnItemClickListener() {

            @Override
            public void OnItemClickListener(int flag, int position, Object O) {
                if (position == 0) {
                    // The bitmap is taken from the view itself, not from the photo URL; a null
                    // result shows the save_fail toast instead.
                    Bitmap bitmap = ImageUtil.loadBitmapFromView(mIvImg);
                    if (bitmap != null) {
                        ImageUtil.saveImageToGallery(mContext, bitmap);
                    } else {
                        ToastUtil.show(R.string.save_fail);
                    }
                }
            }

            @Override
            public void OnItemLongClickListener(int i, int i1, Object o) {
            }
        });
    }

    private void saveImage() {
        // Both read and write storage permissions must already be granted to open the save menu
        // directly; otherwise an explanation dialog is shown whose callback starts the request.
        if (XXPermissions.isGranted(mContext, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)) {
            showDialog();
        } else {
            CameraPermission cameraPermission = new CameraPermission(mContext, () -> requestStoragePermissions(), 0);
            cameraPermission.show(getSupportFragmentManager(), "PhotoDetailActivity");
        }
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermissions() {
        XXPermissions.with(mContext)
                .permission(Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The save menu opens only when every requested permission was granted; a
                        // partial grant does nothing.
                        if (all) {
                            showDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial opens the app's permission settings; an ordinary
                        // denial does nothing.
                        if (never) {
                            XXPermissions.startPermissionActivity(mContext);
                        }
                    }
                });
    }

}
