function mark(q,ok){q.className=ok?'q right':'q wrong';}
function showScore(n,t){document.getElementById('score').textContent='Score: '+n+' / '+t;}
