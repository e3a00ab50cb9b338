package com.jaltalor.jinantimes.model;

/**
 * A page of reporters.
 */
public class ReporterListResponse extends BaseResponse {
}
