/*
 * Holds a device command as raw command bytes, either given directly or parsed from a hex string,
 * plus a body that subclasses such as LongPushCmd fill in. PushCmdWrapper reads both to build a
 * packet.
 */
package com.daltalix.command;

public class AppPushCmd {

    protected byte[] cmd;//数据指令
    protected byte[] realBody;//数据内容

    public AppPushCmd() {
    }

    public AppPushCmd(byte[] cmd) {
        this.cmd = cmd;
    }

    //十六进制字符串形式的命令
    public AppPushCmd(String shortCmd) {
        this.cmd = convertHexString(shortCmd);
    }

    private static byte[] convertHexString(String hex) {
        int len = hex.length() / 2;
        byte digest[] = new byte[len];
        for (int i = 0; i < len; i++) {
            int k = i * 2;
            // Each pair of characters becomes one byte, e.g. "A001" gives 0xA0, 0x01; an odd
            // trailing character is dropped.
            digest[i] = (byte) Integer.parseInt(hex.substring(k, k + 2), 16);
        }
        return digest;
    }

    public byte[] getRealBody() {
        // A body that was never set is reported as empty, so callers can always take its length.
        if (realBody == null) {
            return new byte[0];
        }
        return realBody;
    }

    public byte[] getCmd() {
        return cmd;
    }
}
