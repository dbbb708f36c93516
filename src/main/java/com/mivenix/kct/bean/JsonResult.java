package com.mivenix.kct.bean;

/** The older screens' answer (code and data), the same as ResponseEntity. */
public class JsonResult extends ResponseEntity {
}
