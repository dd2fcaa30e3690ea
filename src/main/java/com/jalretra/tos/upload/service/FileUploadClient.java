/*
 * Builds an XFire client-side service model from the annotated FileUploadPortType interface and
 * hands out typed proxies for it. The constructor first runs create0, which creates the service
 * and two SOAP 1.1 bindings. It then registers two endpoints under QNames in a map: an in-process
 * local one and an HTTP one at the given URL. The getters look an endpoint up by QName and ask the
 * shared static proxy factory for a proxy bound to that endpoint's binding and URL, and the url
 * overloads then repoint that proxy's client.
 */
package com.jalretra.tos.upload.service;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.XFireRuntimeException;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.jaxb2.JaxbTypeRegistry;
import org.codehaus.xfire.service.Endpoint;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.transport.TransportManager;

public class FileUploadClient {

	private static XFireProxyFactory proxyFactory = new XFireProxyFactory();

	/**
	 * Keyed by endpoint QName and filled only in the constructor, so a lookup by any other name
	 * throws.
	 */
	private HashMap endpoints = new HashMap();

	private Service service0;

	public FileUploadClient(String url){
		// create0 must run first because it sets service0 and creates the two bindings whose
		// QNames the addEndpoint calls below refer to.
		this.create0();

		Endpoint FileUploadPortTypeLocalEndpointEP = service0.addEndpoint(new QName("http://upload.tos.jalretra.com", "FileUploadPortTypeLocalEndpoint"), new QName("http://upload.tos.jalretra.com", "FileUploadPortTypeLocalBinding"), "xfire.local://FileUpload");
		endpoints.put(new QName("http://upload.tos.jalretra.com", "FileUploadPortTypeLocalEndpoint"), FileUploadPortTypeLocalEndpointEP);
		Endpoint FileUploadHttpPortEP = service0.addEndpoint(new QName("http://upload.tos.jalretra.com", "FileUploadHttpPort"), new QName("http://upload.tos.jalretra.com", "FileUploadHttpBinding"), url);
		endpoints.put(new QName("http://upload.tos.jalretra.com", "FileUploadHttpPort"), FileUploadHttpPortEP);
	}

	public Object getEndpoint(Endpoint endpoint) {
		try {
			// Each call builds a new proxy, and a malformed endpoint URL is rethrown as an
			// unchecked XFire exception.
			return proxyFactory.create((endpoint).getBinding(), (endpoint).getUrl());
		} catch (MalformedURLException e) {
			throw new XFireRuntimeException("Invalid URL", e);
		}
	}

	public Object getEndpoint(QName name) {
		Endpoint endpoint = ((Endpoint) endpoints.get((name)));
		// Unknown names fail fast instead of returning a null proxy.
		if ((endpoint) == null) {
			throw new IllegalStateException("No such endpoint!");
		}
		return getEndpoint(endpoint);
	}

	public Collection getEndpoints() {
		// Returns the map's live value view, holding the two endpoints registered in the
		// constructor.
		return endpoints.values();
	}

	private void create0() {
		TransportManager tm = XFireFactory.newInstance().getXFire().getTransportManager();
		HashMap props = new HashMap();
		props.put("annotations.allow.interface", true);

		AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(), tm, new AegisBindingProvider(new JaxbTypeRegistry()));
		// Bindings are not derived automatically; the two SOAP 1.1 bindings are created explicitly
		// below, one for the HTTP transport and one for XFire's local transport.
		asf.setBindingCreationEnabled(false);

		service0 = asf.create((com.jalretra.tos.upload.service.FileUploadPortType.class), props);
			asf.createSoap11Binding(service0, new QName("http://upload.tos.jalretra.com", "FileUploadHttpBinding"), "http://schemas.xmlsoap.org/soap/http");
			asf.createSoap11Binding(service0, new QName("http://upload.tos.jalretra.com", "FileUploadPortTypeLocalBinding"), "urn:xfire:transport:local");
	}

	public FileUploadPortType getFileUploadPortTypeLocalEndpoint() {
		return ((FileUploadPortType) (this).getEndpoint(new QName("http://upload.tos.jalretra.com", "FileUploadPortTypeLocalEndpoint")));
	}

	public FileUploadPortType getFileUploadPortTypeLocalEndpoint(String url) {
		FileUploadPortType var = getFileUploadPortTypeLocalEndpoint();
		// Changes the URL on this proxy's client only, so the stored endpoint keeps its registered
		// address.
		org.codehaus.xfire.client.Client.getInstance(var).setUrl(url);
		return var;
	}

	public FileUploadPortType getFileUploadHttpPort() {
		return ((FileUploadPortType) (this).getEndpoint(new QName("http://upload.tos.jalretra.com", "FileUploadHttpPort")));
	}

	public FileUploadPortType getFileUploadHttpPort(String url) {
		FileUploadPortType var = getFileUploadHttpPort();
		org.codehaus.xfire.client.Client.getInstance(var).setUrl(url);
		return var;
	}

	public static void main(String[] args) {
		// Smoke test that builds the client and creates one HTTP proxy without calling any
		// operation.
		FileUploadClient  client = new FileUploadClient("http://203.0.113.27:9301/tos/services/FileUpload");

		client.getFileUploadHttpPort();
		System.out.println("test client completed");
		System.exit(0);
	}

}
