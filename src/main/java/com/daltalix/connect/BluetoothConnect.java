/*
 * Connects to a paired Bluetooth device over an insecure RFCOMM socket and feeds the bytes it
 * receives into a decoder, reporting progress to a handler with integer messages. startConnect
 * closes any earlier socket, creates a new one and starts ConnectThread. ConnectThread connects,
 * posts 10, starts ReadThread and then opens the output stream that writeData uses. ReadThread
 * posts 2 once it has the input stream and reads until the reading flag is cleared or a read
 * fails, which posts -2. Socket creation or connect failures post -1.
 */
package com.daltalix.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.util.Log;

import com.daltalix.audiodecoder.ZJDecoder;
import com.daltalix.help.L;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothConnect extends BaseConnect {
	/**
	 * 13 * 1000 = 13000 ms, reported through getRetrySleepTime.
	 */
	private static final int RETRY_SLEEP_TIME = 13 * 1000;
	public static final UUID MY_UUID = UUID
			.fromString("00001101-0000-1000-8000-00805F9B34FB");

	BluetoothAdapter mAdapter;
	BluetoothDevice mBtDevice;
	private ConnectThread mConnectThread = null;
	BluetoothSocket mSocket = null;

	OutputStream mOutputStream = null;
	BluetoothSocket tmpBlueToothSocket = null;
	private ReadThread mReadThread = null;
	/**
	 * Keeps ReadThread's loop running; close clears it so the loop ends once the current read
	 * returns.
	 */
	private boolean isReading = false;

	public BluetoothConnect(ZJDecoder mZjd, Handler mReadHandler) {
		super(mZjd,mReadHandler);

		mAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	public boolean getReadingStatus() {
		return isReading;
	}

	public void setReadingStatus(boolean arg) {
		isReading = arg;
	}

	@Override
	public void writeData(byte[] arg) {
		// Writes are dropped until ConnectThread has connected and fetched the output stream.
		if (mConnectThread == null)
			return;
		mConnectThread.writeData(arg);
	}

	@Override
	public void setBluetoothDevice(BluetoothDevice device) {
		mBtDevice = device;
	}

	/**
	 * Removes every pending message on the shared handler and detaches the old reader before
	 * replacing it, so the old reader's later messages are not delivered.
	 */
	public void startRead() {
		this.mTimeOutHelper.clearLastReadTime();
		clearReadMessage();

		if (mReadThread != null) {
			mReadThread.interrupt();
			mReadThread = null;
		}
		mReadThread = new ReadThread(handler);
		mReadThread.start();
	}

	@Override
	public void startConnect() {
		startConnect(false);
	}

	public void startConnect(boolean isRetry) {
		clearConnectMessage();
		clearReadMessage();
		// Closing the previous socket makes any blocking read on it fail, which ends the old
		// reader.
		if (mSocket != null) {
			try {
				L.w("Terry", "mSocket close : " + mSocket);
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mSocket = null;
		}

		try {
			tmpBlueToothSocket = mBtDevice
					.createInsecureRfcommSocketToServiceRecord(MY_UUID);
			if (tmpBlueToothSocket != null) {
				mSocket = tmpBlueToothSocket;
				// Discovery is cancelled before connecting, since an ongoing scan slows RFCOMM
				// connects.
				mAdapter.cancelDiscovery();
				mConnectThread = null;
				mConnectThread = new ConnectThread(handler,isRetry);
				mConnectThread.start();
				L.w("Terry", "mSocket connect : " + mSocket);
			} else
				handler.sendEmptyMessage(-1);

		} catch (IOException e) {
			// -1 tells the handler that the socket could not be created.
			handler.sendEmptyMessage(-1);
		}
	}

	@Override
	public void reConnect() {
		startConnect(true);
	}

	@Override
	public void close() {
		L.d(" close method ...");
		clearConnectMessage();
		clearReadMessage();
		setReadingStatus(false);
		if (mSocket != null) {
			try {
				// Both threads' handlers are detached before the socket closes, so the -2 the
				// reader posts when its read fails is dropped.
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mSocket = null;
		}
		mConnectThread = null;
		mReadThread = null;
	}

	@Override
	public void closeNew() {

	}

	private void clearReadMessage() {
		if (mReadThread != null) {
			mReadThread.clear();

		}
	}

	private void clearConnectMessage() {
		if (mConnectThread != null) {
			mConnectThread.clear();
		}
	}

	private class ConnectThread extends Thread {

		private Handler readHandler;
		private boolean  isRetry;
		
		public ConnectThread(Handler readHandler  ,  boolean  arg ) {

			this.readHandler = readHandler;
			this.isRetry = arg ;
		}

		public void run() {
			try {

				if (mSocket != null) {
					L.d("ConnectThread--mSocket--" + mSocket);
					// on a retry, give the device time before and after connecting
					if( isRetry ){
						try{
							Thread.sleep(2000);
						}catch( Exception e ){}
					}
					// Blocks until connected; any exception here or below posts -1 instead of 10.
					mSocket.connect();
					if( isRetry ){
						try{
							Thread.sleep(2000);
						}catch( Exception e ){}
					}
					// 10 is posted before the reader starts and before mOutputStream is set, so an
					// immediate writeData in response may be dropped.
					sendMessage(10);
					startRead();
					mOutputStream = mSocket.getOutputStream();
				} else
					sendMessage(-1);
			} catch (Exception e) {
				sendMessage(-1);
			}
		}

		public void writeData(byte[] arg) {

			if (mOutputStream != null) {
				try {
					mOutputStream.write(arg);
					mOutputStream.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		private void sendMessage( int message  ){
			if( readHandler != null )
				readHandler.sendEmptyMessage(message) ;
		}
		
		
		/**
		 * Only detaches the handler; unlike ReadThread.clear it leaves already queued messages in
		 * place.
		 */
		public void clear() {
			readHandler = null;
		}
	}

	private class ReadThread extends Thread {

		private InputStream mIs = null;
		Handler readHandler;

		public ReadThread(Handler readHandler) {

			this.readHandler = readHandler;

		}

		public void clear() {
			if (readHandler != null) {
				readHandler.removeCallbacksAndMessages(null);
				readHandler = null;
			}
		}

		public void run() {

			try {
				L.d("ReadThread--mSocket--" + mSocket);
				mIs = mSocket.getInputStream();
				setReadingStatus(true);
				sendMessage(2);
				mTimeOutHelper.clearLastReadTime();
			} catch (Exception e) {
				sendMessage(-2);
				setReadingStatus(false);
			}

			// Each read fills at most 2048 bytes, and only the first len bytes go to the decoder.
			byte data[] = new byte[2 * 1024];
			int len = 0;
			while (getReadingStatus() && mIs != null) {
				try {

					if (!mTimeOutHelper.isLastReadTimeStart()) {
						L.w("this is the first time " + mIs);
					}

					// The time is stamped before every read, which can block until data arrives.
					mTimeOutHelper.setLastReadTime();
					if ((len = mIs.read(data)) > 0 && mZjDecoder != null)
						mZjDecoder.putData(data, 0, len);

					try {
						// A 30 ms pause between reads.
						Thread.sleep(30);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					// The error is logged only if reading was not already stopped, so a close ends
					// the loop quietly, though -2 is still posted.
					if (getReadingStatus())
						Log.e("Terry", "BluetoothConnect:IOException", e);
					sendMessage(-2);
					setReadingStatus(false);
				}
			}

			// Closes the stream once the loop exits, whether stopped by close or by a failed read.
			if (mIs != null) {
				try {

					L.w("InputStream.close()");
					mIs.close();
					mIs = null;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}


		private void sendMessage(int what) {
			Log.w("Terry:BluetoothConnect", "message: " + what);
			if (readHandler != null) {
				readHandler.sendEmptyMessage(what);
				Log.w("Terry:BluetoothConnect", "message send");
			}
		}
	}

	@Override
	public int getRetrySleepTime() {

		return RETRY_SLEEP_TIME;
	}

	@Override
	public void writeData_1(byte[] array) {
		
	}

}
