package com.jalretra.tos.upload;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="file" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="data" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         <element name="isCompressed" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "file", "data", "isCompressed" })
@XmlRootElement(name = "uploadFile")
public class UploadFile {

	// required and nillable mean the element is always written, as xsi:nil when file is null.
	@XmlElement(required = true, nillable = true)
	protected String file;
	// Marshalled as base64Binary. Like file, it is written as nil rather than omitted when null.
	@XmlElement(required = true, nillable = true)
	protected byte[] data;
	// This is a primitive, so it is always sent, defaulting to false.
	protected boolean isCompressed;

	/**
	 * Gets the value of the file property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFile() {
		return file;
	}

	/**
	 * Sets the value of the file property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFile(String value) {
		this.file = value;
	}

	/**
	 * Gets the value of the data property.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * Sets the value of the data property.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setData(byte[] value) {
		// Stores the caller's array itself, so later changes to that array appear in the
		// marshalled data.
		this.data = value;
	}

	/**
	 * Gets the value of the isCompressed property.
	 * 
	 */
	public boolean isIsCompressed() {
		return isCompressed;
	}

	/**
	 * Sets the value of the isCompressed property.
	 * 
	 */
	public void setIsCompressed(boolean value) {
		this.isCompressed = value;
	}

}
