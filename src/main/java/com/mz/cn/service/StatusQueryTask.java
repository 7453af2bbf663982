/*
 * Reports a download status for one task id in the background through
 * ServerApi.reportDownloadStatus, passing null and 1. onResult is empty, so the reply is not used.
 */
package com.mz.cn.service;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;

class StatusQueryTask extends AsyncTask {
 final CheckInstall owner;

 StatusQueryTask(CheckInstall owner) {
  this.owner = owner;
 }

 private String taskId;

 @Override
 protected Object doInBackground(Object... params) {
  return queryStatus((String[])params);
 }

 @Override
 protected void onPostExecute(Object result) {
  onResult((String)result);
 }

 @Override
 protected void onPreExecute() {}

 protected String queryStatus(String ...param) {
  // The id is kept in taskId and must parse as an integer, or Integer.valueOf throws.
  taskId = param[0];
  return ServerApi.reportDownloadStatus(Integer.valueOf(taskId), null, 1);
 }

 protected void onResult(String result) {}
}
