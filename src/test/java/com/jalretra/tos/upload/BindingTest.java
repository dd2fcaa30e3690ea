/*
 * Checks the JAXB binding against the namespace declared on FileUploadPortType's @WebService. An
 * uploadFile request built through ObjectFactory is marshalled to a DOM, and its root and child
 * elements are read back by that namespace. Then uploadFileResponse replies are unmarshalled to
 * see that out comes through.
 */
package com.jalretra.tos.upload;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.jws.WebService;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.dom.DOMResult;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.jalretra.tos.upload.service.FileUploadPortType;

public class BindingTest {

	@Test
	public void requestAndResponseUseTheServiceNamespace() throws Exception {
		String ns = FileUploadPortType.class.getAnnotation(WebService.class).targetNamespace();
		JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
		UploadFile request = new ObjectFactory().createUploadFile();
		request.setFile("ABC123.TUE.csv");
		request.setData("hi".getBytes());
		request.setIsCompressed(true);
		DOMResult result = new DOMResult();
		context.createMarshaller().marshal(request, result);

		Element root = ((Document) result.getNode()).getDocumentElement();
		assertEquals(ns, root.getNamespaceURI());
		assertEquals("uploadFile", root.getLocalName());
		assertEquals("ABC123.TUE.csv", root.getElementsByTagNameNS(ns, "file").item(0).getTextContent());
		// JAXB writes a byte[] as base64 text, so the two bytes of the request are compared in
		// that encoded form.
		assertEquals("aGk=", root.getElementsByTagNameNS(ns, "data").item(0).getTextContent());
		assertEquals("true", root.getElementsByTagNameNS(ns, "isCompressed").item(0).getTextContent());

		Unmarshaller unmarshaller = context.createUnmarshaller();
		// Both true and false are tried, so a reply that always read as one value would fail.
		for (boolean out : new boolean[] { true, false }) {
			String reply = "<uploadFileResponse xmlns=\"" + ns + "\"><out>" + out + "</out></uploadFileResponse>";
			assertEquals(out, ((UploadFileResponse) unmarshaller.unmarshal(new StringReader(reply))).isOut());
		}
	}
}
