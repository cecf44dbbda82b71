// Stand-in for XUpdate's failure listener.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener { void onFailure(UpdateError error); }
