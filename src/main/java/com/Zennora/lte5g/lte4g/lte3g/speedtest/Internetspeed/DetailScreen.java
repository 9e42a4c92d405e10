/*
 * Base for the name/value detail screens. onCreate sets the layout and the back button. Subclasses
 * then call addRow to collect rows in order and finish with showRows, which sets the title and
 * binds the collected rows to the list as two-line items.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import helper.AdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A titled list of name/value rows (layout activity_detail_info); back returns to the home screen.
 * Subclasses add their rows in onCreate after calling super.
 */
public abstract class DetailScreen extends base.BaseActivity {
    /**
     * Backing list for the SimpleAdapter. Each map holds a name key and a value key, matching the
     * keys passed in showRows.
     */
    public final List<Map<String, String>> rows = new ArrayList<>();

    @Override
    public void onBackPressed() {
        // Back starts the home screen rather than only closing this one. The detail_back button
        // takes the same path.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.init(this);
        setContentView(R.layout.activity_detail_info);
        findViewById(R.id.detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The value goes through String.valueOf, so any object, including null, becomes text before it
     * reaches the adapter.
     */
    public void addRow(String name, Object value) {
        Map<String, String> row = new HashMap<>();
        row.put("name", name);
        row.put("value", String.valueOf(value));
        rows.add(row);
    }

    /**
     * Must run after onCreate's setContentView, because it looks up the title and list views. The
     * name and value keys map to text1 and text2 of the platform's two-line row.
     */
    public void showRows(String title) {
        ((TextView) findViewById(R.id.detail_title)).setText(title);
        ((ListView) findViewById(R.id.detail_list)).setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "value"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
