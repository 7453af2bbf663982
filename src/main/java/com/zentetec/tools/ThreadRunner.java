/*
 * Busy loop that starts queued threads in order while GlobalState.loadSlots stays above zero,
 * using one slot per thread.
 */
package com.zentetec.tools;

class ThreadRunner implements Runnable {

	@Override
	public void run() {
		while(true){
			if (GlobalState.loadSlots > 0 && !ImageQueue.threadQueue.isEmpty()){
				ImageQueue.threadQueue.get(0).start();
				ImageQueue.threadQueue.remove(0);
				GlobalState.loadSlots--;
			}
		}
	}
}
