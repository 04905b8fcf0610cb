/*
 * Builds frames for the update link: two FE header bytes, a command, payload, a one-byte checksum
 * and two FD trailer bytes. setCommandPackData escapes FE or FD inside the data by adding A5 after
 * it; setCommandPack and setCommandPack1 build fixed-size frames without escaping, and CalcSumCali
 * gives the checksum they share, summing its inclusive range and turning a result of FD into 0.
 */
package com.telvirex.app.util;

import com.telvirex.app.activity.UpdateActivity;

public class BootloaderMethod {
	/**
	 * 计算校验和
	 * 
	 * @param data
	 *            由 CMD + DLC + D0 + D1 + D2 + D3 + … + Dn 组成
	 * 
	 * @return 校验和低位
	 */
	/**
	 * 校验和取反法： 校验和：低字节8位；除去，包头字节与包尾字节；
	 * 相加的和为低字节8位；取反，然后加一。也即是十进制256减去字段之和的低8位
	 */
	public static byte checkSum(byte[] data) {
		// Returns the two's complement of the sum from index 2 to the end, so sum plus result is 0
		// mod 256; for FE FE 01 02 the sum is 3 and the result is 0xFD.
		byte ret;
		int sum = 0;
		for (int i = 2; i < data.length; i++) {
			sum += (short) data[i];
		}
		ret = (byte) ((~(short) sum) + 1);
		return ret;
	}

	/**
	 * 包内容中如果有0xfe和0xfd则需要后面添加a5
	 * 
	 * @param cmd
	 * @param dlc
	 * @param data
	 * @return
	 */
	public static byte[] setCommandPackData(byte cmd, byte dlc, byte[] data) {
		// Sized for the worst case where every data byte is escaped, then copied into an array of
		// exactly the written length.
		byte ret[] = new byte[data.length * 2 + 7];
		ret[0] = (byte) 0xFE;
		ret[1] = (byte) 0xFE;
		ret[2] = cmd;
		ret[3] = dlc;
		int writepos = 4;
		for (int i = 0; i < data.length; i++) {
			ret[writepos++] = data[i];
			if (((byte) 0xFE == data[i]) || ((byte) 0xFD == data[i])) {
				ret[writepos++] = (byte) 0xA5;
			}
		}
		byte sumcali = CalcSumCali(ret, 2, writepos - 1);
		if ((byte) 0xFD == sumcali || (byte) 0xFE == sumcali) {
			sumcali = 0;
		}
		ret[writepos++] = sumcali;
		ret[writepos++] = (byte) 0xFD;
		ret[writepos++] = (byte) 0xFD;
		byte realret[] = new byte[writepos];
		System.arraycopy(ret, 0, realret, 0, writepos);
		return realret;
	}

	public static byte CalcSumCali(byte[] byt, int index, int end) {
		byte ret;
		int sum = 0;
		for (int i = index; i <= end; i++) {
			sum += byt[i];
		}
		if (((byte) sum) == (byte) 0xFD) {
			ret = (byte) 0x00;
		} else {
			ret = (byte) sum;
		}
		return ret;
	}

	/**
	 * 包内容中没a5补码功能 Setting mode cmd pack
	 * 
	 * @param cmd
	 * @param dlc
	 * @return
	 */
	public static byte[] setCommandPack(byte cmd, byte dlc) {
		byte ret[] = new byte[7];

		ret[0] = (byte) 0xFE;
		ret[1] = (byte) 0xFE;
		ret[2] = cmd;
		ret[3] = dlc;
		ret[4] = CalcSumCali(ret, 2, 3);
		ret[5] = (byte) 0xFD;
		ret[6] = (byte) 0xFD;

		return ret;
	}
	/**
	 * Carries UpdateActivity.hexlength as four little-endian bytes at 3 to 6 and checkSum as two
	 * at 7 to 8, with the checksum over indexes 2 to 8.
	 */
	public static byte[] setCommandPack1(byte cmd, byte dlc) {
		byte ret[] = new byte[12];

		ret[0] = (byte) 0xFE;
		ret[1] = (byte) 0xFE;
		ret[2] = cmd;
		ret[3] = (byte) (UpdateActivity.hexlength & 0xFF);//低位
		ret[4] = (byte) (UpdateActivity.hexlength >> 8 & 0xFF);
		ret[5] = (byte) (UpdateActivity.hexlength >> 16 & 0xFF);
		ret[6] = (byte) (UpdateActivity.hexlength >> 24 & 0xFF);//高位
		ret[7] = (byte) (UpdateActivity.checkSum & 0xFF);//低位
		ret[8] = (byte) (UpdateActivity.checkSum >> 8 & 0xFF);//高位
		ret[9] = CalcSumCali(ret, 2, 8);
		ret[10] = (byte) 0xFD;
		ret[11] = (byte) 0xFD;

		return ret;
	}
}
