// Stand-in for XUpdate's error.
package com.xuexiang.xupdate.entity;

public class UpdateError extends Exception {
  public UpdateError(String message, Throwable cause) { super(message, cause); }
}
