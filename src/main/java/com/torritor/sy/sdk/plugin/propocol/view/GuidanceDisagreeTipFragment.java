/*
 * Second screen of the consent dialog, shown after the first refusal. Its refuse button reports a
 * final disagreement and its agree button reports an agreement, each forwarded to the host
 * activity captured in onAttach.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.yw.lib.view.propocol.R;

public class GuidanceDisagreeTipFragment extends Fragment {
    private OnActivityEventCallback onActivityEventCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback is stored only when the host implements OnActivityEventCallback, as
        // UserProtocolActivity does.
        if (context instanceof OnActivityEventCallback) {
            this.onActivityEventCallback = (OnActivityEventCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wx_lib_view_guidance_disagree_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnRefuse = view.findViewById(R.id.btn_refuse);
        Button btnAgree = view.findViewById(R.id.btn_agree);
        btnRefuse.setOnClickListener(v -> {
            // Unlike the refuse button on the first screen, this one ends the flow: the host sets
            // RESULT_CANCELED and finishes.
            onActivityEventCallback.disagreeProtocol();
        });
        btnAgree.setOnClickListener(v -> {
            onActivityEventCallback.agreeProtocol();
        });
    }
}
