/*
 * Runs FileUploadClient against the service that FileUploadServer starts on port 9301 over a
 * temporary folder. It checks the HTTP port with the constructor's address and with one passed in,
 * the local endpoint, endpoint lookup and main. Each successful upload is read back from the
 * folder.
 */
package com.jalretra.tos.upload.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mortbay.jetty.Server;

import com.jalretra.tos.upload.ExitTrap;

import server.FileUploadServer;

public class FileUploadClientTest {

	private static final String URL = "http://localhost:9301/tos/services/FileUpload";

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static Server server;

	@BeforeClass
	public static void startService() throws Exception {
		server = FileUploadServer.start(tmp.getRoot(), 9301);
	}

	@AfterClass
	public static void stopService() throws Exception {
		server.stop();
	}

	@Test
	public void httpPortReachesTheServiceAtItsAddress() throws Exception {
		assertTrue(new FileUploadClient(URL).getFileUploadHttpPort().uploadFile("A.csv", "a".getBytes(), false));
		// The proxy goes to the address given here, not the constructor's.
		FileUploadClient elsewhere = new FileUploadClient("http://localhost:9/tos/services/FileUpload");
		assertTrue(elsewhere.getFileUploadHttpPort(URL).uploadFile("B.csv", "b".getBytes(), false));
		assertArrayEquals("a".getBytes(), Files.readAllBytes(new File(tmp.getRoot(), "A.csv").toPath()));
		assertArrayEquals("b".getBytes(), Files.readAllBytes(new File(tmp.getRoot(), "B.csv").toPath()));
	}

	@Test
	public void localEndpointReachesTheServiceInThisJvm() throws Exception {
		// The unreachable address shows that the local endpoint does not go over HTTP.
		FileUploadClient client = new FileUploadClient("http://localhost:9/tos/services/FileUpload");
		assertTrue(client.getFileUploadPortTypeLocalEndpoint().uploadFile("C.txt", "c".getBytes(), false));
		assertArrayEquals("c".getBytes(), Files.readAllBytes(new File(tmp.getRoot(), "C.txt").toPath()));
		assertEquals(2, client.getEndpoints().size());
		try {
			// A port name the client does not hold raises IllegalStateException rather than
			// returning null.
			client.getEndpoint(new QName("http://upload.tos.jalretra.com", "OtherPort"));
			fail();
		} catch (IllegalStateException e) {
			assertEquals("No such endpoint!", e.getMessage());
		}
	}

	@Test
	public void mainBuildsAProxyAndExitsWithZero() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes main's printed text reach the buffer before the check below; out and the
		// security manager are restored in finally even when an assertion fails.
		System.setOut(new PrintStream(printed, true));
		System.setSecurityManager(new ExitTrap());
		try {
			FileUploadClient.main(new String[0]);
			// fail throws AssertionError, not Exited, so the catch does not swallow it when main
			// returns without exiting.
			fail();
		} catch (ExitTrap.Exited e) {
			assertEquals(Integer.valueOf(0), ExitTrap.status);
		} finally {
			System.setSecurityManager(null);
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("test client completed"));
	}
}
