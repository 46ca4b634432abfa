/*
 * Checks for an app upgrade. doInBackground fetches a status string through StartView.dataStore
 * into startView.upgradeInfo, and onPostExecute reads its first character. Type "1" offers an
 * optional update with update and skip buttons. Type "2" shows a dialog whose only button opens
 * the download address. Any other type shows nothing. The button listeners read the address back
 * from upgradeInfo.
 */
package joey.present.view;

import android.app.AlertDialog;
import android.os.AsyncTask;

class UpgradeCheckTask extends AsyncTask<Void, Void, Void>{
	final StartView startView;
	
	UpgradeCheckTask(StartView startView) {
		this.startView=startView;
	}
	
	/**
	 * Runs on the worker thread; the fetched text is passed on through the StartView field rather
	 * than through the task's return value.
	 */
	protected Void fetchVersionInfo(Void... params){
		String upgradeUrl="http://m.vendor.example/Upgrade.aspx?ver=TJJIANFENG_ANDROID_V1.0.2";
		startView.upgradeInfo=startView.dataStore.requestString(upgradeUrl);

		return null;
	}

	protected void showUpgradeDialog(Void v) {
		super.onPostExecute(v);
		
		// first character is the upgrade type, the download address starts at index 2
		String type=startView.upgradeInfo.substring(0, 1);
		if("1".equals(type)){
			//实例化一个对话框
			AlertDialog.Builder upgradeDialog=new AlertDialog.Builder(startView);
			upgradeDialog.setMessage("发现新版本，需要下载最新版吗？");
			upgradeDialog.setTitle("提示");
			
			//添加按钮
			upgradeDialog.setPositiveButton("更新",new UpgradeDownloadClickListener(this));
	
			//添加按钮
			upgradeDialog.setNegativeButton("不更新",new UpgradeDismissClickListener(this));
			upgradeDialog.create().show();
		}else if("2".equals(type)){	
			//实例化一个对话框
			AlertDialog.Builder upgradeDialog=new AlertDialog.Builder(startView);
			// This dialog has no negative button, so updating is the only choice it offers.
			upgradeDialog.setMessage("请更新到最新版使用！");
			upgradeDialog.setTitle("提示");		
			//添加按钮
			upgradeDialog.setPositiveButton("更新",new LatestVersionOpenClickListener(this));			
			upgradeDialog.create().show();			
		}
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		return this.fetchVersionInfo(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		this.showUpgradeDialog(result);
	}
	
	
}
