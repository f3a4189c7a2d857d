/*
 * A WebRequest subclass that adds only a serialization version number.
 */
package com.talriza.kit.utils.file;

import com.talriza.kit.utils.http.WebRequest;

import java.io.Serializable;

public class FormFile extends WebRequest implements Serializable {


    private static final long serialVersionUID = -5749979834158095991L;

}
