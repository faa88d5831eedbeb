/*
 * Manages a three-column picture grid whose backing list keeps a camera placeholder as its last
 * entry. Tapping the placeholder opens a multi-select album picker, tapping any other item opens a
 * full-size view, and the delete button removes local files at once or network files after a
 * confirmation and a server call. init must run first, because it creates the adapter and the
 * model that addData, the click handlers and removeNetworkFile use. Callers read the results back
 * through getData or getPaths.
 */
package com.bravedex.management.shop.helper;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravedex.management.common.http.OnHttpSuccessListener;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.adapter.PictureAdapter;
import com.bravedex.management.shop.entity.FileEntity;
import com.bravedex.management.shop.mvp.model.DocumentModel;
import com.bravedex.management.shop.view.dialog.DialogUtils;
import com.norbemex.baselibrary.utils.aop.Permission;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

import java.util.ArrayList;
import java.util.List;

public class ImageListViewHelper {

    /**
     * Shared list behind the adapter. Photo entries sit before the placeholder, so index size()-1
     * is treated as the camera button.
     */
    List<FileEntity> data = new ArrayList<>();
    PictureAdapter adapter;
    DocumentModel fileModel;
    Context mContext;
    /**
     * Upper bound on photos, not counting the placeholder. The two-argument init passes the
     * current value, so a limit set by an earlier init call persists.
     */
    private int MAX_SELECT = 9;

    public void init(RecyclerView rv, Context context) {
        init(rv, context, MAX_SELECT);
    }

    public void init(RecyclerView rv, Context context, int maxSelect) {
        mContext = context;
        fileModel = new DocumentModel();
        MAX_SELECT = maxSelect;
        //仅添加了一张拍照图片
        if (data.size() != 0) {
            data.clear();
        }
        // Clearing the list first means a repeated init call still leaves exactly one placeholder.
        data.add(data.size(), new FileEntity(R.drawable.icon_photograph, true));
        initRecycler(rv, context);
    }

    private void initRecycler(RecyclerView recyclerView, Context context) {
        //2.设置布局管理器与adapter
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PictureAdapter(data);

        // The last position is the placeholder and opens the picker; any other position passes
        // that entry's SDpath to the big-picture route.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (position == data.size() - 1) {
                openCamera(context, adapter1);
            } else {
                ARouter.getInstance().build("/App/BigPicture").withString("name", "查看文件")
                        .withString("imgurl", data.get(position).SDpath).navigation();
            }
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.delete:
                    FileEntity entity = data.get(position);
                    // Local files are dropped immediately. Entries that are neither SD files nor
                    // flagged isDrawble count as network files and need confirmation plus a server
                    // delete. All other entries are ignored.
                    if (entity.isSDFile) {
                        if (data.size() > position) {
                            data.remove(position);
                            adapter.notifyItemRemoved(position);
                        }
                    } else if (entity.isDrawble == false) {
                        DialogUtils.getInstance().showWarningDialog(ActivityUtils.getTopActivity(), mContext.getString(R.string.point), mContext.getString(R.string.areYouSureToDeleteTheNetworkFile), new DialogUtils.DialogInterface() {
                            @Override
                            public void onConfirm() {
                                removeNetworkFile(entity);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    break;
            }
        });

        recyclerView.setAdapter(adapter);
    }


    final void removeNetworkFile(FileEntity entity) {
        if (fileModel == null) {
            return;
        }
        // The success payload is read as the id of the removed file; a payload that is not an
        // Integer leaves the list unchanged.
        fileModel.removeFiles(entity.id + "", entity.id, new OnHttpSuccessListener() {
            @Override
            public void onSuccess(Object data, String msg) {
                if (data instanceof Integer) {
                    removeFile((int) data);
                }
            }
        });
    }

    private void removeFile(int id) {
        // Only the first entity with a matching id is removed, and the break stops iteration right
        // after the list is modified.
        for (FileEntity entity : data) {
            if (entity.id == id) {
                data.remove(entity);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void addData(List<FileEntity> ps) {
        if (ps != null && !ps.isEmpty()) {
            // Inserting at index 0 keeps the placeholder last, and these entries also count toward
            // the selection limit.
            data.addAll(0, ps);
            adapter.notifyDataSetChanged();
        }
    }

    @Permission(Manifest.permission.CAMERA)
    public void openCamera(Context context, BaseQuickAdapter adapter) {
        // Remaining slots are MAX_SELECT minus every entry except the placeholder. For example,
        // with four photos shown, 9 - (5 - 1) = 5.
        int currentCount = MAX_SELECT - (data.size() - 1);
        if (currentCount <= 0) {
            ToastUtils.showShort("您只能选择" + MAX_SELECT + "张图片");
            return;
        }
        ((ImageMultipleWrapper) Album.image(context)
                .multipleChoice())
                .camera(true)
                .columnCount(3)
                .selectCount(currentCount)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        if (data == null && data.size() < 1) {
                            return;
                        }
                        for (AlbumFile file : result) {
                            // Each result is inserted just before the placeholder, which keeps it
                            // last.
                            data.add(data.size() - 1, new FileEntity(file.getPath(), true));
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .start();
    }

    public List<FileEntity> getData() {
        return data;
    }

    /**
     * Collects the non-empty SDpath values of SD-file entries in list order and skips every other
     * entry.
     */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (FileEntity entity : data) {
            if (entity.isSDFile) {
                String path = entity.SDpath;
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }
}
