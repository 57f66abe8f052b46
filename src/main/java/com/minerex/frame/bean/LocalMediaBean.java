/*
 * A serializable record for one local media item. One constructor fills the listing fields (name,
 * path, size, time and the add rank), and the other fills the content fields (name, raw bytes, a
 * digest byte array and path). compareTo orders items by add, largest first.
 */
package com.minerex.frame.bean;

import java.io.Serializable;

public class LocalMediaBean implements Serializable, Comparable<LocalMediaBean> {
	private String name;
	private String time;
	private String path;
	private String size;
	private byte[] data;
	private byte[] MD5;
	private Integer add;

	public LocalMediaBean() {
	}

	public LocalMediaBean(String name, String path, String size, String time, Integer add) {
		this.name = name;
		this.path = path;
		this.size = size;
		this.time = time;
		this.add = add;
	}

	public LocalMediaBean(String name, byte[] data, byte[] MD5, String path) {
		this.name = name;
		this.data = data;
		this.MD5 = MD5;
		this.path = path;
	}

	@Override
	public int compareTo(LocalMediaBean secondEntity) {
		// Sorts descending by add. For example, if this.add is 1 and the other's is 5, the result
		// is 4, so this item sorts after the other. Both add values are unboxed, so a null add
		// throws NullPointerException.
		return secondEntity.getAdd() - this.getAdd();
	}

	public Integer getAdd() {
		return add;
	}

	public byte[] getData() {
		return data;
	}

	public byte[] getMD5() {
		return MD5;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getSize() {
		return size;
	}

	public String getTime() {
		return time;
	}

	public void setAdd(Integer add) {
		this.add = add;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setMD5(byte[] MD5) {
		this.MD5 = MD5;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
