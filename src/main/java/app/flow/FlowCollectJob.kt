/*
 * Asks the source's api for topics matching request; the result is untyped.
 */
package app.flow

import topics.TopicsRequest

suspend fun TopicsSource.flowCollectJob(request: TopicsRequest): Any? {
    return  api.fetchTopics(request)
}
