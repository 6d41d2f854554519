/*
 * Stand-in for the multi-image picker library that WzhUIUtil.showSelectMultiImgs starts (that
 * library is not served by any registry). It lists the picture files on the device's external
 * storage, lets the user tick up to the given count (the current selection starts ticked) and
 * returns the chosen paths as RESULT_OK with the extra "select_result".
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImagePickerActivity extends Activity {

    /**How many pictures may be ticked.*/
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    /**The paths ticked when the picker opens.*/
    public static final String EXTRA_SELECTED = "default_list";
    /**The ticked paths handed back.*/
    public static final String EXTRA_RESULT = "select_result";

    private final List<String> mPaths = new ArrayList<>();
    private ListView mListView;
    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        findPictures(Environment.getExternalStorageDirectory(), mPaths);
        Collections.sort(mPaths);

        mListView = new ListView(this);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        ArrayList<String> selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            for (String path : selected) {
                int position = mPaths.indexOf(path);
                if (position >= 0) mListView.setItemChecked(position, true);
            }
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListView.isItemChecked(position) && getChecked().size() > mMaxCount) {
                    mListView.setItemChecked(position, false);
                    Toast.makeText(ImagePickerActivity.this, "最多选择" + mMaxCount + "张图片", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, getChecked()));
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(done);
        layout.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    /**The ticked paths, in list order.*/
    private ArrayList<String> getChecked() {
        ArrayList<String> checked = new ArrayList<>();
        for (int i = 0; i < mPaths.size(); i++) {
            if (mListView.isItemChecked(i)) checked.add(mPaths.get(i));
        }
        return checked;
    }

    /**Collects the .jpg, .jpeg and .png files under dir.*/
    private static void findPictures(File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                findPictures(file, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(file.getAbsolutePath());
            }
        }
    }
}
