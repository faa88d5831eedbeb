/*
 * Splits one set of attachments into an image grid and a file list inside a CommonEditFileView,
 * choosing the list by postfix. In isNew mode the image list ends with a drawable placeholder
 * entry; tapping it opens the album picker, and picked images go in before it. init must run
 * before the addData methods, because they notify the adapters and update the view that init
 * stores. A local entry is deleted at once, while a server entry goes only after confirmation and
 * a DocumentModel success callback. changeUI hides the file title whenever the file list is empty.
 */
package com.bravedex.management.shop.helper;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravedex.management.common.http.OnHttpSuccessListener;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.adapter.FileAdapter;
import com.bravedex.management.shop.adapter.PictureAdapter;
import com.bravedex.management.shop.entity.FileEntity;
import com.bravedex.management.shop.mvp.model.DocumentModel;
import com.bravedex.management.shop.view.dialog.DialogDownloadMessage;
import com.bravedex.management.shop.view.dialog.DialogUtils;
import com.bravedex.management.shop.view.dialog.MyDialogOnClickListener;
import com.bravedex.management.shop.widget.CommonEditFileView;
import com.norbemex.baselibrary.utils.aop.Permission;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageAndFileListViewHelper {
    private List<FileEntity> mAllData;
    private List<FileEntity> mImagesData;
    private List<FileEntity> mFilesData;
    private PictureAdapter mImageAdapter;
    private FileAdapter mFileAdapter;
    private Context mContext;
    private DocumentModel fileModel;
    private CommonEditFileView fileView;

    /**
     * Maximum number of images in the grid, not counting the placeholder; set to 9 in the
     * constructor.
     */
    private int MAX_SELECT;
    /**
     * When true, clear adds a camera placeholder to the image list; addData with its isNew
     * argument can switch this off.
     */
    private boolean isNew;

    public ImageAndFileListViewHelper() {
        this.MAX_SELECT = 9;
        this.mAllData = new ArrayList<>();
        this.mImagesData = new ArrayList<>();
        this.mFilesData = new ArrayList<>();
        isNew = true;
    }

    /**
     * clear runs before the adapters are built, so both adapters start on the reset lists.
     */
    public void init(CommonEditFileView imageView, Context context) {
        this.mContext = context;
        this.fileModel = new DocumentModel();
        this.fileView = imageView;
        clear();
        initImage(imageView.getRvImageView());
        initFile(imageView.getRvFileView());
        changeUI();
    }

    private void initImage(RecyclerView recyclerView) {
        initRecycler(recyclerView, mContext);
    }

    /**
     * Empties both lists and, in isNew mode, re-adds the placeholder as the only image entry, so
     * images later inserted at index 0 keep it last.
     */
    private void clear() {
        mImagesData.clear();
        mFilesData.clear();
        if (isNew) {
            mImagesData.add(new FileEntity(R.drawable.icon_photograph, true));
        }
    }

    private void initFile(RecyclerView recyclerView) {
        mFileAdapter = new FileAdapter(mFilesData);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setAdapter(mFileAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Looks entries up by position in mFilesData, the list the adapter was built on.
        mFileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete) {
                FileEntity fileEntity = mFilesData.get(position);
                deleteFile(fileEntity);
            }
        });
        // Opens the download dialog only when the file URL is a String and the context is a
        // FragmentActivity; otherwise the tap does nothing.
        mFileAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileEntity entity = mFilesData.get(position);
            if (entity.getFileUrl() instanceof String && mContext instanceof FragmentActivity)
                DialogDownloadMessage.newInstance((String) entity.getFileUrl(),entity.name).show(((FragmentActivity) mContext).getSupportFragmentManager(), "DialogDownloadMessage");
        });
    }

    private void initRecycler(RecyclerView recyclerView, Context context) {
        // Four columns for the image grid.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mImageAdapter = new PictureAdapter(mImagesData);

        recyclerView.setNestedScrollingEnabled(false);

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            //判断点击最后一个item
            if (position == mImagesData.size() - 1 && mImagesData.get(position).isDrawble) {
                openCamera(context, adapter);
            } else {
                try {
                    // Any failure here, including a URL that is not a String failing the cast, is
                    // caught and reported with a toast.
                    ARouter.getInstance().build("/App/BigPicture")
                            .withString("name", "查看文件")
                            .withString("imgurl", (String) mImagesData.get(position).getFileUrl())
                            .navigation();
                } catch (Exception e) {
                    ToastUtils.showShort("未知错误，无法查看");
                    e.printStackTrace();
                }
            }
        });

        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FileEntity fileEntity = mImagesData.get(position);
            if (view.getId() == R.id.delete) {
                deleteFile(fileEntity);
            }
        });

        recyclerView.setAdapter(mImageAdapter);
    }

    /**
     * A local entry may sit in either list, so both are checked and each adapter refreshed. A
     * drawable placeholder is neither local nor server and is ignored.
     */
    private void deleteFile(FileEntity fileEntity) {
        if (fileEntity.isSDFile) {
            if (mImagesData.contains(fileEntity)) {
                mImagesData.remove(fileEntity);
                mImageAdapter.notifyDataSetChanged();
            }
            if (mFilesData.contains(fileEntity)) {
                mFilesData.remove(fileEntity);
                mFileAdapter.notifyDataSetChanged();
            }
            changeUI();
        } else if (!fileEntity.isDrawble) {
            DialogUtils.getInstance().showWarningDialog(ActivityUtils.getTopActivity(), mContext.getString(R.string.point), mContext.getString(R.string.areYouSureToDeleteTheNetworkFile), new MyDialogOnClickListener() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    removeNetworkFile(fileEntity);
                }
            });
        }
    }

    /**
     * The removal runs only when the callback target is an Integer id.
     */
    private void removeNetworkFile(FileEntity entity) {
        if (fileModel == null) return;
        fileModel.removeFiles("" + entity.id, entity.id, new OnHttpSuccessListener() {
            @Override
            public void onSuccess(Object target, String dataEntity) {
                if (target instanceof Integer)
                    removeFile((Integer) target);
            }
        });
    }

    /**
     * Removes at most one match from each list, breaking right after the removal; an id found in
     * both lists leaves both.
     */
    private void removeFile(int id) {
        for (FileEntity datas : mImagesData) {
            if (datas.id == id) {
                mImagesData.remove(datas);
                mImageAdapter.notifyDataSetChanged();
                break;
            }
        }
        for (FileEntity datas : mFilesData) {
            if (datas.id == id) {
                mFilesData.remove(datas);
                mFileAdapter.notifyDataSetChanged();
                break;
            }
        }
        changeUI();
    }

    /**
     * Resets to the placeholder state before adding, so repeated calls do not pile up entries.
     */
    public void setNewInstance(List<FileEntity> data) {
        clear();
        addData(data);
    }

    /**
     * Images are inserted at index 0, so they land before the placeholder in reverse input order,
     * e.g. a.png then b.jpg gives b.jpg, a.png, placeholder. Other postfixes append to the file
     * list, and toLowerCase makes the match ignore case.
     */
    public void addData(List<FileEntity> data) {
        if (data != null) {
            for (FileEntity object : data) {
                String postfix = object.getPostfix().toLowerCase();
                if ("jpg".equals(postfix)||"png".equals(postfix)||"jpeg".equals(postfix)||"gif".equals(postfix)) {
                    mImagesData.add(0, object);
                } else {
                    mFilesData.add(object);
                }
            }
            mImageAdapter.notifyDataSetChanged();
            mFileAdapter.notifyDataSetChanged();
            changeUI();
        }
    }

    public void addData(List<FileEntity> data, boolean notEditable, boolean isNew) {
        this.isNew = isNew;
        // Null data hides the view. Empty data stays visible when notEditable or isNew is set, and
        // hides only when both are false.
        if (data != null && (data.size() != 0 || notEditable || isNew)) {
            fileView.setVisibility(View.VISIBLE);
        } else {
            fileView.setVisibility(View.GONE);
        }
        if (data != null) {
            for (FileEntity object : data) {
                // Each entry gets the editability flag before it is sorted into a list.
                object.notEditable = notEditable;
                String postfix = object.getPostfix().toLowerCase();
                if ("jpg".equals(postfix)||"png".equals(postfix)||"jpeg".equals(postfix)||"gif".equals(postfix)) {
                    mImagesData.add(0, object);
                } else {
                    mFilesData.add(object);
                }
            }
            // Runs after adding, so the placeholder is dropped when isNew is false; the stored
            // isNew also applies to later clear calls.
            checkAddButton();
            mImageAdapter.notifyDataSetChanged();
            mFileAdapter.notifyDataSetChanged();
            changeUI();
        }
    }

    /**
     * Removes every drawable entry through the iterator, which allows removal while looping.
     */
    private void checkAddButton() {
        if (!isNew) {
            Iterator<FileEntity> iterator = mImagesData.iterator();
            while (iterator.hasNext()){
                FileEntity next = iterator.next();
                if (next.isDrawble)
                    iterator.remove();
            }
        }
    }

    private void changeUI() {
        if (fileView == null) return;
        if (mFilesData == null || mFilesData.isEmpty())
            fileView.findViewById(R.id.tv_file_title).setVisibility(View.GONE);
        else
            fileView.findViewById(R.id.tv_file_title).setVisibility(View.VISIBLE);

    }

    @Permission(Manifest.permission.CAMERA)
    private void openCamera(Context context, BaseQuickAdapter adapter) {
        // Leaves the placeholder out of the count, e.g. a placeholder plus 3 images gives cur 3
        // and allows 6 more picks.
        int cur = mImagesData.size() - 1;
        int count = MAX_SELECT - cur;
        if (count <= 0) {
            ToastUtils.showShort("您只能选择" + MAX_SELECT + "张图片");
            return;
        }

        ImageMultipleWrapper wrapper = (ImageMultipleWrapper) Album.image(context)
                .multipleChoice();
        wrapper.camera(true)
                .columnCount(3)
                .selectCount(count)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        // Each picked image goes just before the last entry, keeping the
                        // placeholder at the end; the size check keeps the index from being -1 on
                        // an empty list.
                        if (mImagesData == null || mImagesData.size() < 1) return;
                        for (AlbumFile file : result) {
                            mImagesData.add(mImagesData.size() - 1, new FileEntity(file.getPath(), true));
                        }
                        // Notifies the adapter passed in, which is the image adapter from the
                        // click listener.
                        adapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    /**
     * Scans only the image list, so local files in the file list are not returned; server entries
     * and empty paths are skipped.
     */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (FileEntity entity : mImagesData) {
            if (!entity.isSDFile)
                continue;
            String SDpath = entity.SDpath;
            if (TextUtils.isEmpty(SDpath)) continue;
            paths.add(SDpath);
        }
        return paths;
    }
}
