/*
 * Shows one notice passed in through Intent extras. The text extras fill four TextViews, Picasso
 * loads the "image" extra into an ImageView, and the "video" extra is loaded as a URL in a WebView
 * with JavaScript on. Downloads started from that page go to whichever app handles ACTION_VIEW for
 * the URL. Leaving by the up arrow or by back tears the WebView down before the activity closes.
 */
package com.peldeDor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class NoticeDetail extends AppCompatActivity {
    TextView tv_des,tv_title,tv_date;
    ImageView iv_notice;
    private static final int RECOVERY_REQUEST = 1;
    String youtubevideo_url_Code;
    String notice_image;
    WebView wb;
    TextView tv, tv_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_day = (TextView)findViewById(R.id.tv_day);
        tv_date = (TextView)findViewById(R.id.tv_asing_date);
        tv_des = (TextView)findViewById(R.id.tv_des);
        tv_title = (TextView)findViewById(R.id.tv_title);
        iv_notice = (ImageView)findViewById(R.id.iv_notice);
        wb = (WebView)findViewById(R.id.wb_view);
        Intent intent = getIntent();
        String day = intent.getStringExtra("day");
        String assign_date = intent.getStringExtra("assign_date");
        String desc = intent.getStringExtra("desc");
        String title = intent.getStringExtra("Title");
        String year = intent.getStringExtra("year");
        youtubevideo_url_Code = intent.getStringExtra("video");
        notice_image = intent.getStringExtra("image");
        // JavaScript is enabled before loadUrl runs, so the first page loaded can already run
        // scripts.
        wb.getSettings().setJavaScriptEnabled(true);
        // While a WebViewClient is set, links followed in the page load inside this WebView
        // instead of opening a separate browser app.
        wb.setWebViewClient(new WebViewClientDemo());
        wb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The download URL becomes a view intent; startActivity throws
                // ActivityNotFoundException if no installed app can handle it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        wb.loadUrl(youtubevideo_url_Code);
        // Picasso scales the image to exactly 800 by 400 pixels without cropping, so images of
        // another aspect ratio appear stretched.
        Picasso.with(this)
                .load(notice_image)
                .resize(800, 400)
                .into(iv_notice);
        tv_des.setText(desc);
        tv_title.setText(title);
        // String concatenation turns a missing extra into the word null, so missing date and year
        // show as "null null".
        tv_date.setText(assign_date+" "+year);
        tv_day.setText(day);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it gets the same WebView teardown as the
        // back key.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // go to previous screen when pressed back button
        finish();
        // After finish, the WebView's scripts are switched off, its history, cache and SSL choices
        // are cleared and it is destroyed; wb must not be used after destroy.
        wb.getSettings().setJavaScriptEnabled(false);
        wb.goBack();
        wb.clearHistory();
        wb.clearCache(true);
        wb.clearSslPreferences();
        wb.destroy();
        super.onBackPressed();
    }
    private class WebViewClientDemo extends WebViewClient {
        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            super.onPageStarted(webview, url, favicon);

        }
    }
}
