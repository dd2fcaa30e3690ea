/*
 * Declares the SOAP contract used by the client's service model: a document/literal wrapped
 * service in the upload namespace with a single operation. uploadFile sends a file name, its bytes
 * and a compression flag, and returns a boolean result element named out.
 */
package com.jalretra.tos.upload.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name = "FileUploadPortType", targetNamespace = "http://upload.tos.jalretra.com")
@SOAPBinding(use = SOAPBinding.Use.LITERAL, parameterStyle = SOAPBinding.ParameterStyle.WRAPPED)
public interface FileUploadPortType {

    @WebMethod(operationName = "uploadFile", action = "")
    @WebResult(name = "out", targetNamespace = "http://upload.tos.jalretra.com")
    public boolean uploadFile(
        @WebParam(name = "file", targetNamespace = "http://upload.tos.jalretra.com")
        String file,
        @WebParam(name = "data", targetNamespace = "http://upload.tos.jalretra.com")
        byte[] data,
        @WebParam(name = "isCompressed", targetNamespace = "http://upload.tos.jalretra.com")
        boolean isCompressed);
}
