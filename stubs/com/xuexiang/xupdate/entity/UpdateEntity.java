// Stand-in for XUpdate's parsed reply.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
  public final boolean hasUpdate;
  public final String downloadUrl;

  public UpdateEntity(boolean hasUpdate, String downloadUrl) {
    this.hasUpdate = hasUpdate;
    this.downloadUrl = downloadUrl;
  }
}
