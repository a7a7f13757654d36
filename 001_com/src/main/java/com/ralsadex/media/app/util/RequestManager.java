/*
 * Runs network load tasks on a shared cached thread pool and keeps each started task in a list so
 * it can be found by name, cancelled or checked for. Both openUrl methods cancel a listed task
 * whose request name matches the action before starting a new one. openUrlOut instead skips the
 * request when a task named action plus key is already listed. Requests built from a
 * ProtocolRequest report back through one TaskCallback, which asks cancelTask to drop the task by
 * action plus key and then calls the caller's TaskListener. All list access goes through
 * synchronized instance methods.
 */
package com.ralsadex.media.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.media.MyApplication;
import com.ralsadex.media.app.net.HttpResponseListener;
import com.ralsadex.media.app.net.LoadTask;
import com.ralsadex.media.app.net.ProtocolCallback;
import com.ralsadex.media.app.net.ProtocolRequest;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RequestManager {

	/**
	 * Created lazily by getInstance; the constructor is public, so other instances can still
	 * exist, each with its own pool and list.
	 */
	private static RequestManager instance = null;

	private Executor executor;

	/**
	 * Started tasks in start order, matched case-insensitively against getRequestName and pruned
	 * by cancelTask and cancelAll.
	 */
	private List<LoadTask> tasks;
	
	/**
	 * Shared by every task built from a ProtocolRequest, and holds this manager so that completion
	 * can remove the task from the list.
	 */
	private ProtocolCallback callback = new TaskCallback(this);

	public RequestManager() {
		Log.d("xxx", "TaskUtils  getInstance()=="+ this);
		executor = Executors.newCachedThreadPool();
		tasks = new LinkedList<LoadTask>();
	}

	public static RequestManager getInstance() {
		// The outer null test skips the lock once the instance exists; the inner test stops two
		// threads that both saw null from each building one.
		if (null == instance) {
			synchronized (RequestManager.class) {
				if (null == instance){
					instance = new RequestManager();
				}
			}
		}

		return instance;
	}

	public synchronized boolean cancelTask(String action) {
		if (!TextUtils.isEmpty(action)) {
			int size = tasks.size();
			for (int i = 0; i < size; i++) {
				// Only the first match is cancelled and removed, and the method returns straight
				// after, so removing inside the loop never shifts indexes that are still to be
				// visited.
				if (action.equalsIgnoreCase(tasks.get(i).getRequestName())) {
					if (!tasks.get(i).isCancelled()) {
						tasks.get(i).cancel(true);
					}
					tasks.remove(i);
					return true;
				}
			}
		} else {
			return false;
		}

		return false;
	}

	public synchronized void cancelAll() {
		int size = tasks.size();
		// Every listed task gets cancel(true) whatever its state, and then the list is emptied.
		for (int i = 0; i < size; i++) {
			tasks.get(i).cancel(true);
		}
		tasks.clear();
	}

	public synchronized boolean hasTask(String action) {
		if (!TextUtils.isEmpty(action)) {
			int size = tasks.size();
			for (int i = 0; i < size; i++) {
				if (action.equalsIgnoreCase(tasks.get(i).getRequestName())) {
					return true;
				}
			}
		} else {
			return false;
		}

		return false;
	}

	public synchronized void openUrl(String action, String params, HttpResponseListener listener) {
		if (!TextUtils.isEmpty(action)) {
			// A new request replaces a running one with the same name instead of running alongside
			// it.
			cancelTask(action);
			Log.d("task", "openUrl action= " + action + "  params= " + params);
			LoadTask task = new LoadTask();
			// The two sign-in actions and the three comment actions get their own server URL;
			// other actions set no server URL here.
			if (action.equals("signinresult") || action.equals("usersignin")) {
				String signurl = null;
				// With no URL map loaded, the URL is read from the serverdownurl preferences and
				// saved back into the application as a one-entry map; the value read may be null.
				if (MyApplication.getInstance().getServerUrls() == null || MyApplication.getInstance().getServerUrls().size() < 1) {
					Log.e("devuser", "**************wwwwwwwwwwwwwwwwwwwwwwwwww");
					SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("serverdownurl",
							Context.MODE_PRIVATE);
					signurl = sp.getString("SERVER_SIGNIN", null);
					Map<String, String> serverurl = new HashMap<String, String>();
					serverurl.put("SERVER_SIGNIN", signurl);
					MyApplication.getInstance().saveServerUrls(serverurl, true);
				} else {
					signurl = MyApplication.getInstance().getServerUrls().get("SERVER_SIGNIN");
				}
				// Null, empty and single-space values are ignored, so no server URL is set on the
				// task.
				if (signurl != null && !signurl.equals("") && !signurl.equals(" ")) {
					Log.e("devuser", "***********signurl is" + signurl);
					task.setServerUrl(signurl);
				}
			} else if (action.equals("commentlist") || action.equals("commentadd") || action.equals("commentdel")) {
				String commenturl = null;
				if (MyApplication.getInstance().getServerUrls() == null || MyApplication.getInstance().getServerUrls().size() < 1) {
					System.out.println("评论11111111111111111111111111111");
					SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("serverdownurl",
							Context.MODE_PRIVATE);
					commenturl = sp.getString("SERVER_COMMENT", null);
					Map<String, String> serverurl = new HashMap<String, String>();
					serverurl.put("SERVER_COMMENT", commenturl);
					MyApplication.getInstance().saveServerUrls(serverurl, true);
				} else {
					System.out.println("评论11111111111111111111111111111");
					commenturl = MyApplication.getInstance().getServerUrls().get("SERVER_COMMENT");
					System.out.println("***********commenturl is " + commenturl);
				}
				if (commenturl != null && !commenturl.equals("") && !commenturl.equals(" ")) {
					System.out.println("***********commenturl is " + commenturl);
					task.setServerUrl(commenturl);
				}
			}
			if (listener != null) {
				task.setCallback(listener);
			}
			task.executeOnExecutor(executor, new String[] { action, params });
			tasks.add(task);
		}
	}

	public synchronized void openUrl(String action, String url, String params, Object object, TaskListener listener) {
		if (!TextUtils.isEmpty(action)) {
			cancelTask(action);
			Log.d("task", "openUrl action= " + action + "  url= " + url + "  params= " + params);
			ProtocolRequest request = new ProtocolRequest();
			request.setAction(action);
			request.setUrl(url);
			request.setParams(params);
			request.setObject(object);
			request.setListener(listener);
			LoadTask task = new LoadTask(request, callback);
			// The task is listed while this method still holds the lock, so a TaskCallback call
			// into the synchronized cancelTask from another thread waits until the task is in the
			// list.
			task.executeOnExecutor(executor, new String[] { url, params });
			tasks.add(task);
			
		}
	}
	
	public synchronized void openUrlOut(String action, String key, String url, String params, Object object, TaskListener listener) {
		if (!TextUtils.isEmpty(action)) {
			// Unlike openUrl, a running task named action plus key is kept and the new request is
			// dropped, so repeated calls for the same item start only one load.
			if (hasTask(action+key)) {
				Log.d("task", "checkTask action= " + action+key);
				return;
			}
			Log.d("task", "openUrlOut action= " + action+key + "  url= " + url + "  params= " + params);
			
			ProtocolRequest request = new ProtocolRequest();
			request.setAction(action);
			request.setKey(key);
			request.setUrl(url);
			request.setParams(params);
			request.setObject(object);
			request.setListener(listener);
			LoadTask task = new LoadTask(request, callback);
			task.executeOnExecutor(executor, new String[] { url, params });
			tasks.add(task);
		}
	}
	
	

}
