/*
 * Lets the user write a suggestion and refuses an empty one with an error on the field. Otherwise
 * it hands the text to a chosen mail app through a send-to intent. The toolbar's up button
 * finishes the screen.
 */
package com.galmezo.finace.m1011.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.galmezo.finace.data.ZhongWen;
import com.galmezo.finace.util.AppInit;

import tj.galmezo.R;

/**
 * 意见建议: sends the written suggestion to the feedback mailbox, as HelpA's feedback does.
 */
public class SuggestA extends ActionBarActivity {

    private EditText suggestText;

    /**
     * Builds a mailto intent with a copy address, a subject made of the app name and a fixed
     * feedback label, and the text after a prefix.
     */
    private void sendSuggestion(String text) {
        try {
            Uri uri = Uri.parse("mailto:feedback@portal-a.example");
            String[] cc = {"support@portal-a.example"};
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra(Intent.EXTRA_CC, cc);
            String info = getString(R.string.app_name) + " " + "意见反馈(Android客户端V1.0.3)";
            it.putExtra(Intent.EXTRA_SUBJECT, info);
            it.putExtra(Intent.EXTRA_TEXT, "意见正文：" + text);
            // A chooser lets the user pick the mail app. If starting it throws, the catch below
            // shows an alert instead.
            startActivity(Intent.createChooser(it, "请选择邮件类应用"));

        } catch (Exception e) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("无邮件账户，请设置邮件账户来发送电子邮件")
                    .setNegativeButton("确认", null).show();
        }
    }

    /**
     * Registered by the android:onClick attribute of the send button in mainviewsuggest.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.suggest_send) {
            // Trimmed, so text made only of spaces counts as empty.
            String text = suggestText.getText().toString().trim();
            if (text.length() == 0) {
                suggestText.setError(ZhongWen.DATA_NO_NOT);
            } else {
                sendSuggestion(text);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainviewsuggest);
        // Looked up after setContentView. onClick reads it, so it must be set before any click.
        suggestText = (EditText) findViewById(R.id.suggest_text);

        setSupportActionBar((Toolbar) findViewById(R.id.my_awesome_toolbar));
        // Shows the up arrow; onOptionsItemSelected turns its android.R.id.home click into finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppInit.init(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
