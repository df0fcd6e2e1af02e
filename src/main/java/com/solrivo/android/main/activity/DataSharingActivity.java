/*
 * Copies the wn_history_new, wn_lwp_new and wn_word_of_day tables between devices on the local
 * network. Each device sends its description over UDP broadcast and listens for other devices'
 * descriptions; those devices are shown in deviceAdapter. Data goes over TCP as newline-delimited
 * JSON: a start marker, one line per row, then an end marker. Background threads run
 * DataSharingTask and MultiTaskRunnable by numeric code, reach private state through the static
 * accessors at the end, and post UI changes with runOnUiThread. A random deviceId tags every
 * message so a device ignores its own broadcasts and data.
 */
package com.solrivo.android.main.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import adapters.HistoryAdapter3;
import ads.BannerAdLoader;
import database.WordDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DataSharingActivity extends AppCompatActivity
{
    /**
     * Opened in onCreate. writeTable reads from it, handleRecord writes into it, and
     * buildDeviceInfo counts its rows.
     */
    WordDatabase database;
    HistoryAdapter3 deviceAdapter;
    TextView progressView;
    InetAddress broadcastAddress;
    /**
     * Volatile because onSend resets it on the UI thread while background threads use it.
     */
    volatile int sendIndex = 0;

    /**
     * Set in onSend and cleared only through resetSending; while it is set, further sends are
     * refused.
     */
    private volatile boolean sending;
    String pendingMessage = null;
    Handler handler;

    /**
     * DataSharingTask code 0 is first posted 10 seconds after onCreate, can be posted again
     * through scheduleTimeout, and is removed in onDestroy.
     */
    Runnable timeoutTask = new DataSharingTask(this, 0);

    private DatagramSocket receiveSocket;
    private DatagramSocket broadcastSocket = null;
    private ServerSocket serverSocket;
    private BannerAdLoader adView;
    int deviceId;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_sharing);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 1, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
        recyclerView.setAdapter(deviceAdapter = new HistoryAdapter3());
        progressView = findViewById(R.id.progress_view);
        handler = new Handler();

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception nested) {
                nested.printStackTrace();
            }
        }

        AppConfig config = AppConfig.getInstance(this);
        TextView textView = findViewById(R.id.text_received);
        Button button = findViewById(R.id.send_btn);
        // Size unit 0 is pixels. This code reads config without a null check.
        textView.setTextSize(0, config.searchMeaningTextSize);
        button.setTextSize(0, config.searchMeaningTextSize);
        deviceId = new Random().nextInt();
        this.database = DictionaryUtils.openDatabase(this);

        // Socket that listens for broadcast announcements of other devices. The address and the
        // ports are settings (system properties sharing.address, sharing.udp.port and
        // sharing.tcp.port); runs and tests point them at this machine.
        try {
            // The socket is created unbound so that address reuse can be enabled before bind; the
            // option only takes effect if set before binding.
            if (receiveSocket == null) {
                InetAddress listenAddress = InetAddress.getByName(System.getProperty("sharing.address", "255.255.255.255"));
                receiveSocket = new DatagramSocket((InetSocketAddress) null);
                receiveSocket.setReuseAddress(true);
                receiveSocket.bind(new InetSocketAddress(listenAddress, Integer.getInteger("sharing.udp.port", 5001)));
                // A timeout of Integer.MAX_VALUE milliseconds is about 24.8 days, so a receive on
                // this socket effectively blocks until a packet arrives or the socket closes.
                receiveSocket.setSoTimeout(Integer.MAX_VALUE);
            }
        } catch(SocketException e) {
            e.printStackTrace();
        } catch(UnknownHostException e) {
            e.printStackTrace();
        }

        // Socket used to announce this device to others
        try {
            // Binds to any free local port; setBroadcast allows sending to a broadcast address.
            broadcastSocket = new DatagramSocket();
            broadcastAddress = InetAddress.getByName(System.getProperty("sharing.address", "255.255.255.255"));
            broadcastSocket.setBroadcast(true);
            broadcastSocket.setSoTimeout(Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Code 3 and code 1 each run on their own thread and reach the two UDP sockets through
        // getReceiveSocket and getBroadcastSocket.
        Runnable listenTask = new DataSharingTask(this, 3);
        (new Thread(listenTask)).start();
        Runnable announceTask = new DataSharingTask(this, 1);
        (new Thread(announceTask)).start();
        try {
            // With the sharing.address setting (this machine in runs and tests) it listens there only.
            String address = System.getProperty("sharing.address");
            // Backlog 50. A null bind address listens on all local interfaces. The default port
            // 48123 must match the one sendTo connects to.
            serverSocket = new ServerSocket(Integer.getInteger("sharing.tcp.port", 48123), 50,
                    address == null ? null : InetAddress.getByName(address));
            // MultiTaskRunnable code 7 receives the server socket on its own thread.
            Runnable acceptTask = new MultiTaskRunnable(7, this, serverSocket);
            (new Thread(acceptTask)).start();
        } catch(IOException e) {
            e.printStackTrace();
        }

        handler.postDelayed(timeoutTask, 10000L);
        adView = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000002", (ViewGroup) findViewById(R.id.templateContainer));
    }

    @Override
    protected final void onDestroy() {
        // Closing the server socket makes a blocked accept throw, which ends the thread started
        // with code 7. The code 2 task is started on a new thread.
        try {
            handler.removeCallbacks(timeoutTask);
            Runnable task = new DataSharingTask(this, 2);
            (new Thread(task)).start();
            if (serverSocket != null) serverSocket.close();
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Sent last. handleRecord treats this line as a signal to call finishReceiving.
     */
    private void writeEndMarker(PrintWriter writer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_id", deviceId);
            obj.put("end_data", true);
            writer.write(obj.toString() + "\n");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * One JSONObject is reused: device_id and table are set once, and word, meaning and time are
     * overwritten for each row. For example, a row ("cat", m, 123) is written as
     * {"device_id":…,"table":"wn_history_new","word":"cat","meaning":m,"time":123}.
     */
    private void writeTable(String table, PrintWriter writer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_id", deviceId);
            obj.put("table", table);
            Cursor cursor = database.query(table, new String[]{"word", "b_meaning", "ins_time"});
            // An empty table writes nothing. Any exception, including a failed query, silently
            // ends this table, and sendTo continues with the next one.
            if (cursor.moveToFirst()) {
                int wordIndex = cursor.getColumnIndex("word");
                int meaningIndex = cursor.getColumnIndex("b_meaning");
                int timeIndex = cursor.getColumnIndex("ins_time");

                // One JSON line per row
                do {
                    obj.put("word", cursor.getString(wordIndex));
                    obj.put("meaning", cursor.getString(meaningIndex));
                    obj.put("time", cursor.getLong(timeIndex));
                    writer.write(obj.toString() + "\n");
                } while(cursor.moveToNext());
            }

            cursor.close();
        } catch (Exception exception) {
            ;
        }
    }

    /**
     * Sent first, so the receiver calls startReceiving before any rows arrive.
     */
    private void writeStartMarker(PrintWriter writer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("device_id", deviceId);
            obj.put("start_data", true);
            writer.write(obj.toString() + "\n");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The order matters: the device's own lines are dropped first, the end marker returns early,
     * and the start marker falls through harmlessly because it has no word. A line without
     * device_id throws a JSONException, which is logged.
     */
    private void handleRecord(JSONObject object) {
        try {
            // Ignore records sent by this device itself
            if (object.getInt("device_id") == deviceId) {
                return;
            }

            if (object.has("end_data")) {
                database.finishReceiving();
                return;
            }

            if (object.has("start_data")) {
                database.startReceiving();
            }

            // Word lines must also carry table, meaning and time. Rows naming any other table are
            // skipped by isSharedTable.
            if (object.has("word")) {
                String table = object.getString("table");
                if (isSharedTable(table)) {
                    DictionaryUtils.insertEntry(table, object.getString("word"), object.getString("meaning"), object.getLong("time"), database);
                }
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // Only the tables written by sendTo are accepted from other devices
    private static boolean isSharedTable(String table) {
        return "wn_history_new".equals(table) || "wn_lwp_new".equals(table) || "wn_word_of_day".equals(table);
    }

    /**
     * Synchronized on the activity, the same lock handleMessage holds for device_info messages.
     */
    private synchronized void notifyDeviceLeft(JSONObject object) {
        runOnUiThread(new MultiTaskRunnable(8, this, object));
    }

    public void back(View view) {
        finish();
    }

    /**
     * A send needs at least one listed device and no send already running. sendIndex restarts at 0
     * before the code 4 task starts.
     */
    public void onSend(View view) {
        if (deviceAdapter.getItemCount() == 0) {
            DictionaryUtils.showToast(this, 1, "Waiting for the receiver devices");
            return;
        }
        if (sending) {
            DictionaryUtils.showToast(this, 1, "Sending on progress, Please wait till sending done");
            return;
        }
        sendIndex = 0;
        sending = true;
        runOnUiThread(new MultiTaskRunnable(9, this, "Sending...."));
        DataSharingTask task = new DataSharingTask(this, 4);
        (new Thread(task)).start();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item, including home/up, closes the screen; the item id is not used.
        menuItem.getItemId();
        finish();
        return true;
    }

    /**
     * Reads until the peer closes the stream, handling one JSON object per line. A malformed line
     * throws out of the loop and ends the read. The reader and socket are always closed, and an
     * IOException from closing reaches the caller.
     */
    public final void receiveFrom(Socket socket) throws IOException {
        runOnUiThread(new MultiTaskRunnable(9, this, "RECEVING....."));
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

            String line;
            while((line = reader.readLine()) != null) {
                JSONObject object = new JSONObject(line);
                this.handleRecord(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                reader.close();
            }

            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * Connects to the peer's TCP port and writes the start marker, the three tables and the end
     * marker. The flush is needed because PrintWriter buffers. No connect timeout is set, so this
     * blocks and belongs on a background thread.
     */
    public final void sendTo(String inetAddress) {
        Socket socket = null;
        PrintWriter pw = null;

        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(inetAddress, Integer.getInteger("sharing.tcp.port", 48123)));
            pw = new PrintWriter(new OutputStreamWriter(socket.getOutputStream()));
            this.writeStartMarker(pw);
            this.writeTable("wn_history_new", pw);
            this.writeTable("wn_lwp_new", pw);
            this.writeTable("wn_word_of_day", pw);
            this.writeEndMarker(pw);
            pw.flush();
            pw.close();
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                // The writer and socket may already be closed by the normal path; closing them
                // again here has no effect.
                pw.close();
            }

            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Posted whether or not the send succeeded.
        runOnUiThread(new DataSharingTask(this, 5));
    }

    /**
     * Static accessors let DataSharingTask, MultiTaskRunnable and BackgroundTask reach private
     * state.
     */
    static DatagramSocket getReceiveSocket(DataSharingActivity activity) {
        return activity.receiveSocket;
    }

    static DatagramSocket getBroadcastSocket(DataSharingActivity activity) {
        return activity.broadcastSocket;
    }

    static void onSendCompleted(DataSharingActivity activity) {
        activity.runOnUiThread(new MultiTaskRunnable(9, activity, "Sending Completed"));
    }

    /**
     * Builds the broadcast announcement: type, id, model name and three row counts. Returns null
     * if building the JSON fails.
     */
    static String buildDeviceInfo(DataSharingActivity activity) {
        String result = null;
        JSONObject obj = new JSONObject();

        try {
            obj.put("type", "device_info");
            obj.put("device_id", activity.deviceId);
            obj.put("model", DictionaryUtils.getDeviceName());
            obj.put("history", DictionaryUtils.countRecentHistory(activity.database));
            obj.put("favorite", DictionaryUtils.countRecentWords(activity.database));
            obj.put("logview", DictionaryUtils.countRecentWordOfDay(activity.database));
            result = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    static void resetSending(DataSharingActivity activity) {
        activity.sending = false;
    }

    static void scheduleTimeout(DataSharingActivity activity) {
        activity.handler.postDelayed(activity.timeoutTask, 10000L);
    }

    /**
     * Parses a UDP message that came from address. Messages with this device's own id are ignored.
     * "device_info" is handed to BackgroundTask code 1 on the UI thread together with the sender's
     * address, and "device_left" goes to notifyDeviceLeft. Other types are ignored, and invalid
     * JSON is only logged.
     */
    static void handleMessage(DataSharingActivity activity, String info, String address) {
        try {
            JSONObject obj = new JSONObject(info);
            if(obj.getInt("device_id") == activity.deviceId) {
                return;
            }

            if(obj.getString("type").equals("device_info")) {
                synchronized(activity) {
                    activity.runOnUiThread(new BackgroundTask(activity, obj, address, 1));
                }
            } else if(obj.getString("type").equals("device_left")) {
                activity.notifyDeviceLeft(obj);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
