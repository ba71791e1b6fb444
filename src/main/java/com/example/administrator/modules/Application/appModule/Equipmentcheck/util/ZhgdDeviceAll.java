/*
 * Plain data record for one fixed device. It holds identity, online and status values, type and
 * type number, registration number, install and data dates, responsible person, maker, location,
 * document, QR code path and address, plus the owning user, company and area objects. The
 * accessors are bare get/set pairs with no validation or defaults, so any field may be null until
 * set. The two Date getters carry Jackson's @JsonFormat, so Jackson writes and reads those dates
 * as "yyyy-MM-dd HH:mm:ss" text rather than as numbers. The device list adapter reads stuats,
 * name, equipmentPerson and equipmentLoc from it.
 */
package com.example.administrator.modules.Application.appModule.Equipmentcheck.util;

import com.example.administrator.modules.Application.appModule.ServiceName.Util.User;
import com.example.administrator.system.entitly.Area;
import com.example.administrator.system.entitly.Office;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

/**
固定设备实体类
 */
public class ZhgdDeviceAll {
    private static final long serialVersionUID = 1L;

	private String id;
	private String onLine;
	/**
	 * Status kept as text. In mode 0 the list adapter compares it with "1" for normal and "0" for
	 * abnormal.
	 */
	private String stuats;
	/**
	 * Its getter carries the Jackson date pattern, so it travels as formatted text.
	 */
	private Date getData;
	private String unitOfUse;
	
	private String equipmentType;
	private String equipmentTypeNum;
	private String registrationNumber;
	private Date installDate;
	/**
	 * The list adapter shows this value in the row's id view.
	 */
	private String name;
	private String equipmentPerson;// 负责人
	private String manufacturingUnit;// 制造单位
	private String equipmentLoc;//位置
	private String equipmentFile;//文档
	/**
	 * Kept as a String, unlike installDate, so no date format is applied to it.
	 */
	private String manufacturingData;
	private String qrCodePath;
	private String address;
	private User user;// 归属的用户
	private Office office;// 归属公司
	private Area area;// 归属区域

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Office getOffice() {
		return office;
	}

	public void setOffice(Office office) {
		this.office = office;
	}

	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOnLine() {
		return onLine;
	}

	public void setOnLine(String onLine) {
		this.onLine = onLine;
	}

	public String getStuats() {
		return stuats;
	}

	public void setStuats(String stuats) {
		this.stuats = stuats;
	}

	/**
	 * Jackson applies the annotation to the whole getData property, covering both serializing and
	 * reading it back.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" )
	public Date getGetData() {
		return getData;
	}

	public void setGetData(Date getData) {
		this.getData = getData;
	}

	public String getUnitOfUse() {
		return unitOfUse;
	}

	public void setUnitOfUse(String unitOfUse) {
		this.unitOfUse = unitOfUse;
	}

	public String getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(String equipmentType) {
		this.equipmentType = equipmentType;
	}

	public String getEquipmentTypeNum() {
		return equipmentTypeNum;
	}

	public void setEquipmentTypeNum(String equipmentTypeNum) {
		this.equipmentTypeNum = equipmentTypeNum;
	}

	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	/**
	 * The same pattern as getGetData, so both dates share one text form.
	 */
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss" )
	public Date getInstallDate() {
		return installDate;
	}

	public void setInstallDate(Date installDate) {
		this.installDate = installDate;
	}

	public String getEquipmentPerson() {
		return equipmentPerson;
	}

	public void setEquipmentPerson(String equipmentPerson) {
		this.equipmentPerson = equipmentPerson;
	}

	public String getManufacturingUnit() {
		return manufacturingUnit;
	}

	public void setManufacturingUnit(String manufacturingUnit) {
		this.manufacturingUnit = manufacturingUnit;
	}

	public String getEquipmentLoc() {
		return equipmentLoc;
	}

	public void setEquipmentLoc(String equipmentLoc) {
		this.equipmentLoc = equipmentLoc;
	}

	public String getEquipmentFile() {
		return equipmentFile;
	}

	public void setEquipmentFile(String equipmentFile) {
		this.equipmentFile = equipmentFile;
	}

	public String getManufacturingData() {
		return manufacturingData;
	}

	public void setManufacturingData(String manufacturingData) {
		this.manufacturingData = manufacturingData;
	}

	public String getQrCodePath() {
		return qrCodePath;
	}

	public void setQrCodePath(String qrCodePath) {
		this.qrCodePath = qrCodePath;
	}

}
