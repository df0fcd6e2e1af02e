/*
 * Runs the jobs of a UDP device exchange for the sharing screen against two sockets held by the
 * activity. Mode 3 rebroadcasts this device's info every second and mode 1 receives datagrams,
 * each looping until its socket is null or closed. Mode 2 sends a device_left notice and then
 * closes both sockets, which is what stops those two loops. Mode 0 sweeps expired devices, mode 4
 * sends to each listed device, and any other mode advances sendIndex and finishes the session when
 * it reaches the item count.
 */
package com.solrivo.android.main.activity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;

import org.json.JSONException;
import org.json.JSONObject;

import com.solrivo.android.main.utility.DictionaryUtils;

// Background work for DataSharingActivity; the mode selects the job.
final class DataSharingTask implements Runnable {
    final DataSharingActivity activity;
    public final int mode;

    public DataSharingTask(DataSharingActivity dataSharingActivity, int mode) {
        this.mode = mode;
        this.activity = dataSharingActivity;
    }

    public final void run() {
        int mode = this.mode;
        int index = 0;
        switch (mode) {
            case 0: {
                DataSharingActivity activity = this.activity;
                try {
                    activity.deviceAdapter.clearExpired();
                    // If clearExpired throws, scheduleTimeout is skipped and the exception is only
                    // printed.
                    DataSharingActivity.scheduleTimeout(activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 1: {
                DataSharingActivity activity = this.activity;
                // One 1000-byte buffer is reused for every datagram, and longer datagrams are cut
                // to that size.
                byte[] buffer = new byte[1000];
                DatagramPacket datagramPacket = new DatagramPacket(buffer, 1000);
                while (true) {
                    try {
                        // This check is the loop's only exit: when mode 2 closes the socket, the
                        // blocked receive throws, the exception is printed and the next pass
                        // returns here.
                        if (DataSharingActivity.getReceiveSocket(activity) == null || DataSharingActivity.getReceiveSocket(activity).isClosed()) {
                            return;
                        }
                        DataSharingActivity.getReceiveSocket(activity).receive(datagramPacket);
                        // Only the received bytes, from offset for length, are decoded as UTF-8.
                        DataSharingActivity.handleMessage(activity, new String(datagramPacket.getData(), datagramPacket.getOffset(), datagramPacket.getLength(), "UTF-8"), datagramPacket.getAddress().getHostAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            case 2: {
                DataSharingActivity activity = this.activity;
                try {
                    DatagramSocket broadcastSocket = DataSharingActivity.getBroadcastSocket(activity);
                    JSONObject jsonObject = new JSONObject();
                    // If building the JSON fails, str stays null and is still passed to
                    // sendUdpMessage.
                    String str = null;
                    try {
                        jsonObject.put("type", "device_left");
                        jsonObject.put("device_id", activity.deviceId);
                        str = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The notice goes out before either socket is closed, since sending needs the
                    // broadcast socket open.
                    DictionaryUtils.sendUdpMessage(broadcastSocket, str, activity.broadcastAddress);
                    DatagramSocket closingBroadcastSocket = DataSharingActivity.getBroadcastSocket(activity);
                    if (closingBroadcastSocket != null) {
                        closingBroadcastSocket.close();
                    }
                    DatagramSocket receiveSocket = DataSharingActivity.getReceiveSocket(activity);
                    if (receiveSocket != null) {
                        receiveSocket.close();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3:
                while (true) {
                    DataSharingActivity activity = this.activity;
                    if (DataSharingActivity.getBroadcastSocket(activity) != null && !DataSharingActivity.getBroadcastSocket(activity).isClosed()) {
                        // Device info is built once and cached in pendingMessage; an interrupted
                        // sleep is printed and the loop carries on.
                        if (activity.pendingMessage == null) {
                            activity.pendingMessage = DataSharingActivity.buildDeviceInfo(activity);
                        }
                        DictionaryUtils.sendUdpMessage(DataSharingActivity.getBroadcastSocket(activity), activity.pendingMessage, activity.broadcastAddress);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        return;
                    }
                }
            case 4: {
                DataSharingActivity activity = this.activity;
                try {
                    while (true) {
                        // The item count is reread on each pass; any failure resets sendIndex to 0
                        // and the sending state.
                        if (index >= activity.deviceAdapter.getItemCount()) {
                            return;
                        }
                        activity.sendTo(activity.deviceAdapter.getHistoryItem(index).getLabel());
                        index++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.sendIndex = 0;
                    DataSharingActivity.resetSending(activity);
                    return;
                }
            }
            default: {
                DataSharingActivity activity = this.activity;
                // With 3 devices, the third call raises sendIndex to 3, equal to the item count,
                // so completion is reported and the counter and sending state reset.
                int next = activity.sendIndex + 1;
                activity.sendIndex = next;
                if (next == activity.deviceAdapter.getItemCount()) {
                    DataSharingActivity.onSendCompleted(activity);
                    activity.sendIndex = 0;
                    DataSharingActivity.resetSending(activity);
                    return;
                }
                return;
            }
        }
    }
}
