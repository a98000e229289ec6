/*
 * Stand-in for RxGalleryFinal (a gallery and camera picker, not served): the members this app
 * calls. Its picker offers the pictures in the device's Pictures folder and hands back the chosen
 * ones in the result events the callers subscribe to.
 */
package cn.finalteam.rxgalleryfinal.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

/** The picker: the pictures of the Pictures folder by name; a tap picks one, or checks it for "确定". */
public class MediaActivity extends Activity {
    public static final String MULTIPLE = "multiple";
    private final List<File> pictures = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean multiple = getIntent().getBooleanExtra(MULTIPLE, false);
        // Pictures come only from the top level of the public Pictures folder, kept by their file
        // extension and sorted by file path, unlike RxGalleryFinal, which loads the images it
        // offers from the device's media store.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        List<String> names = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                    pictures.add(file);
                    names.add(file.getName());
                }
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView done = new TextView(this);
        done.setText(multiple ? "确定" : "选择图片");
        done.setPadding(32, 32, 32, 32);
        root.addView(done);
        list = new ListView(this);
        list.setChoiceMode(multiple ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1, names));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (multiple) {
            for (MediaBean bean : RxGalleryFinalApi.selected) {
                int index = indexOf(bean.getOriginalPath());
                if (index >= 0) {
                    list.setItemChecked(index, true);
                }
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (list.getCheckedItemCount() > RxGalleryFinalApi.maxSize) {
                        list.setItemChecked(position, false);
                        Toast.makeText(MediaActivity.this, "最多选择" + RxGalleryFinalApi.maxSize + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<MediaBean> chosen = new ArrayList<>();
                    SparseBooleanArray checked = list.getCheckedItemPositions();
                    for (int i = 0; i < pictures.size(); i++) {
                        if (checked.get(i)) {
                            chosen.add(new MediaBean(pictures.get(i).getAbsolutePath()));
                        }
                    }
                    if (RxGalleryFinalApi.multipleReceiver != null) {
                        RxGalleryFinalApi.multipleReceiver.onNext(new ImageMultipleResultEvent(chosen));
                    }
                    finish();
                }
            });
        } else {
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    File picture = pictures.get(position);
                    if (RxGalleryFinalApi.radioReceiver != null) {
                        RxGalleryFinalApi.radioReceiver.onNext(new ImageRadioResultEvent(new MediaBean(picture.getAbsolutePath())));
                    }
                    if (RxGalleryFinalApi.cropListener == null) {
                        finish();
                        return;
                    }
                    RxGalleryFinalApi.cropListener.cropAfter(picture);
                    if (RxGalleryFinalApi.cropListener.isActivityFinish()) {
                        finish();
                    }
                }
            });
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < pictures.size(); i++) {
            if (pictures.get(i).getAbsolutePath().equals(path)) {
                return i;
            }
        }
        return -1;
    }
}
