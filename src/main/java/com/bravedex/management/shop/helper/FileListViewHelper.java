/*
 * Drives a vertical RecyclerView of file entries from one list that the adapter is built on. init
 * must run before addData, because addData notifies the adapter that init creates. The delete
 * control removes a local entry at once. A server entry is removed only after a confirmation
 * dialog and a DocumentModel.removeFiles success callback whose target carries the id to drop.
 * getPaths reports the local paths still in the list.
 */
package com.bravedex.management.shop.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bravedex.management.common.http.OnHttpSuccessListener;
import com.bravedex.management.shop.R;
import com.bravedex.management.shop.adapter.FileAdapter;
import com.bravedex.management.shop.app.App;
import com.bravedex.management.shop.entity.FileEntity;
import com.bravedex.management.shop.mvp.model.DocumentModel;
import com.bravedex.management.shop.view.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class FileListViewHelper {

    FileAdapter adapter;
    List<FileEntity> data = new ArrayList<>();
    DocumentModel fileModel;

    /**
     * Each call builds a new model and adapter and empties the list, so entries added before a
     * repeated init are dropped.
     */
    public void init(RecyclerView recyclerView, Context context) {
        fileModel = new DocumentModel();
        if (data.size() != 0) {
            data.clear();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FileAdapter(data);

        // The handler reads the helper's list by position. Drawable entries (isDrawble) are
        // neither local nor removable, so they fall through both branches.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.delete) {
                FileEntity fileEntity = data.get(position);
                if (fileEntity.isSDFile) {
                    // Guards against a position that no longer exists after the list has shrunk.
                    if (data.size() > position) {
                        data.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                } else if (!fileEntity.isDrawble) {
                    DialogUtils.getInstance().showWarningDialog(ActivityUtils.getTopActivity(), App.getAppString(R.string.point), App.getAppString(R.string.areYouSureToDeleteTheNetworkFile), new DialogUtils.DialogInterface() {
                        @Override
                        public void onConfirm() {
                            removeNetworkFile(fileEntity);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    final void removeNetworkFile(FileEntity entity) {
        if (fileModel == null) return;
        // The id goes both as a string and as the int target, and removal happens only when the
        // callback's target is an Integer.
        fileModel.removeFiles("" + entity.id, entity.id, new OnHttpSuccessListener() {
            @Override
            public void onSuccess(Object target, String dataEntity) {
                if (target instanceof Integer)
                    removeFile((Integer) target);
            }
        });
    }

    /**
     * Removes the first entry with a matching id and breaks at once, so iteration never continues
     * after the list changed; no match leaves the list untouched.
     */
    private void removeFile(int id) {
        for (FileEntity datas : data) {
            if (datas.id == id) {
                data.remove(datas);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Null or empty input is ignored; otherwise entries append after existing ones and the whole
     * list is redrawn.
     */
    public void addData(List<FileEntity> data) {
        if (data == null || data.isEmpty()) return;
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; outside changes show in the view only after the adapter is
     * notified.
     */
    public List<FileEntity> getData() {
        return data;
    }

    /**
     * Collects SD paths of local entries only, skipping server entries and empty paths, e.g. a
     * local a.jpg, a server b.pdf and a local entry with no path give just a.jpg's path.
     */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (FileEntity entity : data) {
            if (!entity.isSDFile)
                continue;
            String SDpath = entity.SDpath;
            if (TextUtils.isEmpty(SDpath)) continue;
            paths.add(SDpath);
        }
        return paths;
    }
}
