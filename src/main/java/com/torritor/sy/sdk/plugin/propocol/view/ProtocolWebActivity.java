/*
 * Full-screen page that loads one address in a WebView; callers start it through skip, which puts
 * the address under the "url" extra. The layout and view ids are resolved by name at runtime with
 * getIdentifier in the app's package, so those resources must exist under exactly these names. The
 * close button finishes the page.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;

public class ProtocolWebActivity extends Activity {

    public static void skip(Context context, String url) {
        Intent intent = new Intent(context, ProtocolWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getResources().getIdentifier("iyw_lib_view_protocol_web", "layout", getPackageName()));
        WebView mWebView = findViewById(getResources().getIdentifier("yw_mi_web_view", "id", getPackageName()));
        ImageButton mImageButton = findViewById(getResources().getIdentifier("mi_btn_close", "id", getPackageName()));

        // If the intent carries no extras, the resulting exception is caught and the page closes.
        try {
            String url = getIntent().getExtras().getString("url");
            mWebView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        mImageButton.setOnClickListener((view)-> {
            finish();
        });
    }
}
