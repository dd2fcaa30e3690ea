/*
 * Stand-in for the upload web service, which can't be had here. XFire publishes
 * FileUploadPortType as the service FileUpload in XFire's default instance, so FileUploadClient's
 * local endpoint reaches it in the same JVM, and Jetty serves it over HTTP at
 * http://localhost:<port>/tos/services/FileUpload. Each upload is stored in the folder under the
 * name it is sent with.
 *
 * Start: FileUploadServer <folder> <port>
 */
package server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.aegis.AegisBindingProvider;
import org.codehaus.xfire.annotations.AnnotationServiceFactory;
import org.codehaus.xfire.annotations.jsr181.Jsr181WebAnnotations;
import org.codehaus.xfire.jaxb2.JaxbTypeRegistry;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.invoker.BeanInvoker;
import org.codehaus.xfire.transport.http.XFireServlet;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;
import org.mortbay.thread.BoundedThreadPool;

import com.jalretra.tos.upload.service.FileUploadPortType;

public class FileUploadServer implements FileUploadPortType {

	private File folder;

	public FileUploadServer(File folder) {
		this.folder = folder;
	}

	public boolean uploadFile(String file, byte[] data, boolean isCompressed) {
		try {
			FileOutputStream out = new FileOutputStream(new File(folder, file));
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static Server start(File folder, int port) throws Exception {
		XFire xfire = XFireFactory.newInstance().getXFire();
		HashMap props = new HashMap();
		props.put("annotations.allow.interface", true);
		AnnotationServiceFactory asf = new AnnotationServiceFactory(new Jsr181WebAnnotations(), xfire.getTransportManager(), new AegisBindingProvider(new JaxbTypeRegistry()));
		Service service = asf.create(FileUploadPortType.class, "FileUpload", "http://upload.tos.jalretra.com", props);
		service.setInvoker(new BeanInvoker(new FileUploadServer(folder)));
		xfire.getServiceRegistry().register(service);

		Server server = new Server(port);
		// Jetty's default QueuedThreadPool can leave a new connection waiting for its idle timeout.
		server.setThreadPool(new BoundedThreadPool());
		Context context = new Context(server, "/tos");
		context.addServlet(new ServletHolder(new XFireServlet()), "/services/*");
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(new File(args[0]), Integer.parseInt(args[1]));
	}
}
