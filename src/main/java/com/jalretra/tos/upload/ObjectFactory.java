package com.jalretra.tos.upload;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.jalretra.tos.upload package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.jalretra.tos.upload
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link UploadFile }
	 * 
	 */
	public UploadFile createUploadFile() {
		// JAXB finds this @XmlRegistry class to build the uploadFile request wrapper. Nothing is
		// set here, so file and data start null and isCompressed starts false.
		return new UploadFile();
	}

	/**
	 * Create an instance of {@link UploadFileResponse }
	 * 
	 */
	public UploadFileResponse createUploadFileResponse() {
		// Wrapper for the uploadFile reply; out stays false until unmarshalled.
		return new UploadFileResponse();
	}

}
