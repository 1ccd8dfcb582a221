/*
 * Receives the final consent outcome from UserProtocolActivity.toSkip.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

public interface OnUserProtocolResponseListener {

	void agree();

	void unAgree();

}
