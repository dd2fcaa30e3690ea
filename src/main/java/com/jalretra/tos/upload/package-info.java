/**
 * Places every XML element in this package under one namespace, with qualified names.
 */
@XmlSchema(namespace = "http://upload.tos.jalretra.com", elementFormDefault = XmlNsForm.QUALIFIED)
package com.jalretra.tos.upload;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
